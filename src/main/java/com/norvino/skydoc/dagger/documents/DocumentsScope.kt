/*
 * Defines the Dagger scope tying bindings to one DocumentsComponent's lifetime.
 */
package com.norvino.skydoc.dagger.documents

import javax.inject.Scope

@Scope @Retention(AnnotationRetention.RUNTIME)
annotation class DocumentsScope
