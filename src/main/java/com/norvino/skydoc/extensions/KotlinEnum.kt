package com.norvino.skydoc.extensions

/**
 * try to parse [name] to Enum objcet from enum
 * a name should match exactly an identifier used to declare an enum constant in this type.
 * (Extraneous whitespace characters are not permitted.)
 * If there is no such constant, or [name] do not match any enum constant - returns null
 *
 * @param name the name of enum constant to return.
 * @return the enum constant of the specified enum type with the specified name
 *
 * @see Exception exception that may be thrown during process
 * @see Enum.valueOf throws [IllegalArgumentException]
 */
inline fun <reified T: Enum<T>> safeValueOf(name: String): T? = try {
    // valueOf is case-sensitive, so "a" does not match constant A.
    java.lang.Enum.valueOf(T::class.java, name)
} catch (ex: Exception) {
    // Any exception, including an unknown name, maps to null rather than propagating.
    null
}

/**
 * parse Class<T> to List of values in this enum
 */
inline fun <reified T: Any> enumToList(): List<T> = T::class.java.enumConstants?.toList() ?: emptyList()
