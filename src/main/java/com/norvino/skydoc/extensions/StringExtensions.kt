package com.norvino.skydoc.extensions

/**
 * Check if receiver contains any character from the Cyrillic Unicode block
 *
 * @see [Character.UnicodeBlock]
 */
fun String.containsCyrillic(): Boolean {
    var i = 0
    while (i < length)
        // Checks each char separately, covering only the basic Cyrillic block. An empty string
        // returns false.
        if (Character.UnicodeBlock.of(this[i++]) == Character.UnicodeBlock.CYRILLIC)
            return true
    return false
}

/**
 * Check if receiver length is within provided range
 *
 * @param start range start
 * @param end range end
 */
fun String?.lengthBetween(start: Int, end: Int): Boolean = if (this == null) false else {
    // Both bounds are inclusive, so lengthBetween(2, 4) accepts "ab" and "abcd".
    this.length in start..end
}
