/*
 * Scope annotation: bindings marked with it are cached once per MainComponent instance.
 */
package com.norvino.skydoc.dagger.main

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class MainScope
