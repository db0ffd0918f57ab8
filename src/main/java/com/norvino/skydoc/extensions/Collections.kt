/*
 * List helpers for searching, multi-key grouping and reordering.
 */
package com.norvino.skydoc.extensions

fun <E> Collection<E>.contains(predicate: (E) -> Boolean): Boolean = firstOrNull(predicate) != null

/**
 * Each element joins the list of every key its selectors return: with {it % 2} and {it % 3}, the
 * element 3 goes under keys 1 and 0, and it is added twice to one list if both selectors return
 * the same key.
 */
fun <E, K> Iterable<E>.groupByMultipleKeys(vararg keySelectors: (E) -> K): Map<K, List<E>> {
    val result = linkedMapOf<K, MutableList<E>>()
    for (element in this) {
        for (keySelector in keySelectors) {
            val key = keySelector(element)
            val list = result.getOrPut(key) { arrayListOf() }
            list.add(element)
        }
    }
    return result
}

fun <T> MutableList<T>.swap(from: Int, to: Int): MutableList<T> = apply {
    toMutableList().also {
        this[from] = it[to]
        this[to] = it[from]
    }
}

/**
 * The target index counts after removal: [a, b, c].move(0, 2) gives [b, c, a].
 */
fun <T> MutableList<T>.move(from: Int, to: Int): MutableList<T> = apply {
    add(to, removeAt(from))
}

inline fun <T> List<T>.replace(replacement: T, block: (T) -> Boolean): List<T> =
    mapTo(ArrayList(size)) { if (block(it)) replacement else it }
