package com.norvino.skydoc.extensions.android

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Вытолкнуть фрагмент со стека
 */
fun FragmentManager.popBackStackInclusive(tag: String) {
    // Pops the entry with this name and every entry above it. If no entry has the name, nothing is
    // popped. The pop runs asynchronously.
    popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * Вытолкнуть следующий за tag фрагменты из стека
 */
fun FragmentManager.clearBackStackExclusive(tag: String) {
    // Pops down to the entry while keeping it on the stack; if the tag is absent, the whole stack
    // is cleared instead.
    if (containsEntry(tag)) {
        // The pop is asynchronous, so the stack still lists the popped entries until pending
        // transactions run.
        popBackStack(tag, 0)
    } else {
        clearBackStack()
    }
}

/**
 * Очистить весь бекстек
 */
fun FragmentManager.clearBackStack() {
    // A null name with the inclusive flag pops every entry.
    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * Проверить, что фрагмент есть в бекстеке
 */
fun FragmentManager.containsEntry(tag: String): Boolean {
    // Uses the same case-insensitive search as getBackStackEntry.
    return this.getBackStackEntry(tag) != null
}

/**
 * Получить запись в бекстеке по тегу
 */
fun FragmentManager.getBackStackEntry(tag: String): FragmentManager.BackStackEntry? {
    // The scan starts at the bottom of the stack, index 0.
    for (index in 0 until backStackEntryCount) {
        val entry = getBackStackEntryAt(index)
        // Tags are matched ignoring case, and the lowest index wins when names repeat.
        if (tag.equals(entry.name, true)) {
            return entry
        }
    }

    return null
}

/**
 * Получить последнюю запись в бекстеке
 */
fun FragmentManager.getLastBackStackEntry(): FragmentManager.BackStackEntry? {
    // An empty stack gives null instead of an out-of-range index.
    if (backStackEntryCount < 1) {
        return null
    }
    // The top of the stack is the highest index, e.g. with 3 entries index 2 is returned.
    return getBackStackEntryAt(backStackEntryCount - 1)
}

/**
 * Получить последний фрагмент в фрагментменеджере
 */
fun FragmentManager.getLastFragmentInStack(): Fragment? {
    // Null when the stack is empty or when no fragment is registered under the top entry's name.
    val lastStackEntry = getLastBackStackEntry()
    // Finds the fragment by the entry name, so this only works when fragments are added with the
    // same tag as their back stack name.
    return lastStackEntry?.let { findFragmentByTag(it.name) }
}

/**
 * Получить предпоследнюю запись в фрагментменеджере
 */
fun FragmentManager.getPreLastBackStackEntry(): FragmentManager.BackStackEntry? {
    // With fewer than two entries there is nothing below the top, so null is returned.
    if (backStackEntryCount < 2) {
        return null
    }
    // With 3 entries this returns index 1, the entry just below the top.
    return getBackStackEntryAt(backStackEntryCount - 2)
}

/**
 * Отобразить диалоговое окно
 *
 * @param context контекст
 * @param dialogClassName класс диалогового окна
 * @param tag тэг
 * @param args аргументы
 */
fun FragmentManager.showDialogFragment(
    context: Context,
    dialogClassName: String,
    tag: String? = null,
    args: Bundle? = null
) {
    // No dialog is shown after state is saved, since show would throw then.
    if (isStateSaved) {
        return
    }

    // Prevents a second copy when a dialog with this tag is already on screen; without a tag,
    // duplicates are not checked.
    if (tag != null && findDialogFragmentByTag(tag).isShowing()) {
        return
    }

    // The class must be a DialogFragment, otherwise the cast throws.
    val dialog = Fragment.instantiate(context, dialogClassName, args) as DialogFragment
    // show commits a transaction that adds the dialog under this tag. With a null tag, later
    // lookups by tag cannot find it.
    dialog.show(this, tag)
}

/**
 * Находит диалоговое окно по тегу
 *
 * @param tag тег
 * @return диалоговое окно
 */
fun FragmentManager.findDialogFragmentByTag(tag: String): DialogFragment? =
    findFragmentByTag(tag) as? DialogFragment

/**
 * Найти диалоговое окно по его тегу и проверить его отображение на экране
 *
 * @param tag тег диалогового окна
 * @return true, если диалоговое окно на экране
 */
fun FragmentManager.isDialogFragmentShowing(tag: String): Boolean {
    val dialog = findFragmentByTag(tag)
    // A fragment under this tag that is not a DialogFragment counts as not showing.
    return dialog is DialogFragment && dialog.isShowing()
}

fun FragmentManager.isFragmentShowing(tag: String): Boolean {
    val fragment = findFragmentByTag(tag)
    // Uses the Fragment overload, so a fragment counts as showing whenever it is found and not
    // being removed.
    return fragment != null && fragment.isShowing()
}
