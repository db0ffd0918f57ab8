/*
 * Defines the Dagger scope tying bindings to one PdfComponent's lifetime.
 */
package com.norvino.skydoc.dagger.documents.pdf

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PdfScope
