/*
 * Menu sections; MenuRouter uses each name as a fragment tag.
 */
package com.norvino.skydoc.modules.menu

enum class MenuTab {
    ACCOUNT,
    HELP,
    ABOUT
}
