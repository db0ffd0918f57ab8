/*
 * Holds an immutable progress count; append returns a copy that keeps the same total.
 */
package com.norvino.skydoc.installmanagers.tasks

class NewProgress(val current: Long = 0, val total: Long = 0) {

    val percents: Int get() {
        return if (total == 0L)
            0
        else
            (current * 1f / total * 100).toInt()
    }

    fun append(progress: Long): NewProgress {
        return NewProgress(current + progress, total)
    }
}
