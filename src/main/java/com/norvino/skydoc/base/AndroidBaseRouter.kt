/*
 * Contract for types that handle a back press and report the outcome as a Boolean.
 */
package com.norvino.skydoc.base

interface AndroidBaseRouter {

    fun handleBackPressed(): Boolean

}
