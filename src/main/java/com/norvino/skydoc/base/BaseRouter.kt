/*
 * Back-navigation contract; handleBackPress reports whether the press was consumed.
 */
package com.norvino.skydoc.base

interface BaseRouter {
    fun onBackPressed()
    fun handleBackPress(): Boolean
}
