/*
 * Scope annotation: bindings marked with it are cached once per HelpComponent instance.
 */
package com.norvino.skydoc.dagger.menu.manual

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class HelpScope
