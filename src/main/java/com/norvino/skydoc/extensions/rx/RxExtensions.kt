package com.norvino.skydoc.extensions.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the source on the io scheduler and delivers its result on the main thread.
 */
fun <T> Single<T>.wrapInAsyncTask(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Same thread split as the Single version: work on io, result on the main thread.
 */
fun Completable.wrapInAsyncTask(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Same split for streams: items are emitted on io and delivered on the main thread.
 */
fun <T> Flowable<T>.wrapInAsyncTask(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Only delivery moves to the main thread; the source keeps whatever scheduler it subscribes on.
 */
fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * The next completable is built only once this one completes.
 */
fun Completable.andThenDo(next: () -> Completable): Completable = andThen(Completable.defer(next))

/**
 * Unlike the lambda overload, next is already built here, before this completable runs.
 */
fun Completable.andThenDo(next: Completable): Completable = andThen(next)

/**
 * Runs all sources at once; the first error cancels the others and ends the stream.
 */
fun <T> Iterable<Single<T>>.mergeOneError(): Flowable<T> = Single.merge(this)
