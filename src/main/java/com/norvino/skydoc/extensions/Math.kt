package com.norvino.skydoc.extensions

import kotlin.math.floor
import kotlin.math.pow

/**
 * round number correctly
 * @param precision number of symbols after `.`
 */
fun Double.round(precision: Int): Double {
    // Math.rint rounds halves to even, for example 1.25 with precision 1 gives 12.5, then 12, then
    // 1.2.
    val multiplier = 10.0.pow(precision).toInt()
    return Math.rint(this * multiplier) / multiplier
}

/**
 * round number down to the given precision
 *
 * @param precision number of symbols after `.`
 */
fun Double.floor(precision: Int): Double {
    // Rounds toward negative infinity, for example -1.25 with precision 1 gives -1.3.
    val multiplier = 10.0.pow(precision).toInt()
    return floor(this * multiplier) / multiplier
}
