/*
 * Scope annotation: bindings marked with it are cached once per MenuComponent instance.
 */
package com.norvino.skydoc.dagger.menu

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class MenuScope
