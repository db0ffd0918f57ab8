/*
 * Runs a subclass's Completable work and publishes each state change through a BehaviorSubject, so
 * a late subscriber first receives the current state. execute subscribes to work, and success or
 * failure moves the task to COMPLETE or ERROR and ends the stream. Subclasses report progress
 * through updateProgress. Once the task is canceled, setWaiting, updateProgress, complete and
 * error return without changing anything.
 */
package com.norvino.skydoc.installmanagers.tasks

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class ObservableTask(val id: String) {

    inner class State(val status: TaskStatus = TaskStatus.WAITING,
                      val progress: NewProgress = NewProgress(),
                      val error: Throwable? = null)

    /**
     * Each change replaces the State instead of mutating it; volatile lets other threads read the
     * newest one.
     */
    @Volatile private var state = State()

    /**
     * Seeded with the initial WAITING state, so the first subscriber gets it at once.
     */
    private val statePublisher = BehaviorSubject.createDefault(state)
    private var disposable: Disposable? = null

    val observable: Observable<State>
        get() = statePublisher

    abstract val work: Completable get

    protected val progress: NewProgress
        get() = state.progress

    protected val status: TaskStatus
        get() = state.status

    fun execute() {
        // The subscription is kept so that cancel can dispose of the running work.
        disposable = work.subscribe({ complete() }, { this.error(it) })
    }

    fun cancel() {
        // State is set to canceled before disposing, so callbacks racing with dispose see the
        // canceled status and return early; the lock keeps it apart from updateProgress. A task
        // that has already ended keeps its final state, since its subject takes no more events.
        synchronized(this) {
            if (state.status == TaskStatus.COMPLETE || state.status == TaskStatus.ERROR || state.status == TaskStatus.CANCELED) return
            state = State(status = TaskStatus.CANCELED)
        }
        disposable?.dispose()
        // Subscribers see cancellation as a TaskInterruptException error, not as completion.
        statePublisher.onError(TaskInterruptException())
        onCancel()
    }

    fun setWaiting() {
        if (state.status == TaskStatus.CANCELED) return

        state = State(status = TaskStatus.WAITING)
        // After the subject has terminated, this onNext delivers nothing, although the state field
        // still changes.
        statePublisher.onNext(state)
    }

    protected open fun onCancel() {}

    protected open fun onComplete() {}

    protected open fun onError(throwable: Throwable) {}

    @Synchronized
    protected fun updateProgress(progress: NewProgress) {
        if (state.status == TaskStatus.CANCELED) return

        state = State(status = TaskStatus.IN_PROGRESS, progress = progress)
        // Every call reports IN_PROGRESS, so the first progress update also moves a WAITING task
        // forward.
        statePublisher.onNext(state)
    }

    private fun complete() {
        if (state.status == TaskStatus.CANCELED) return

        state = State(status = TaskStatus.COMPLETE)
        // No COMPLETE State is emitted; subscribers get only onComplete, while the state field
        // reads COMPLETE.
        statePublisher.onComplete()
        onComplete()
    }

    private fun error(throwable: Throwable) {
        if (state.status == TaskStatus.CANCELED) return

        // The error is kept in the state and also ends the stream.
        state = State(status = TaskStatus.ERROR, error = throwable)
        statePublisher.onError(throwable)
        onError(throwable)
    }
}
