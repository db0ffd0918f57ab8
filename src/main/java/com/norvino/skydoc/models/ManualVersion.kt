/*
 * Pairs a manual's version string, which defaults to 1.0.1, with its file.
 */
package com.norvino.skydoc.models

import java.io.File

data class ManualVersion(
    val version: String = "1.0.1",
    val path: File
)
