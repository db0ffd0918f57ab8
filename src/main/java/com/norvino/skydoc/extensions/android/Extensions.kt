package com.norvino.skydoc.extensions.android

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Locale

/**
 * Получение цвета ресурса
 *
 * @param colorRes идентификатор ресурса
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Получение типшрифта
 *
 * @param fontRes идентификатор ресурса
 */
fun Context.getFontCompat(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(this, fontRes)

/**
 * Loads a drawable and, when a colour is given, tints it; without a colour the drawable is
 * returned untinted.
 */
fun Context.getDrawableCompat(
    @DrawableRes drawableId: Int,
    @ColorInt tintColor: Int? = null
): Drawable {
    // A missing resource throws instead of returning null, so callers always get a non-null
    // drawable.
    val drawable = ContextCompat.getDrawable(this, drawableId) ?: throw IllegalArgumentException()
    // The tinted drawable is the wrapper that setTintCompat returns, which on older platforms is
    // not the loaded one.
    return tintColor?.let { drawable.setTintCompat(tintColor) } ?: drawable
}

/**
 * Looks a drawable up by its resource name in this app's package; an unknown name gives null
 * rather than an exception.
 */
fun Context.getDrawable(resPath: String): Drawable? {
    // resPath is the entry name only; for example, res/drawable/ic_doc.xml is looked up as ic_doc.
    // Only this app's package is searched.
    val resId = resources.getIdentifier(resPath, "drawable", packageName)
    // getIdentifier returns 0 when no resource matches, so 0 is the not-found marker here.
    return if (resId == 0) null else getDrawableCompat(resId)
}

/**
 * On older platforms wrap returns a different object from the receiver. Only the returned drawable
 * carries the tint.
 */
fun Drawable.setTintCompat(@ColorInt color: Int): Drawable {
    // The tint is applied to the wrapped drawable returned by wrap, which is returned for use.
    return DrawableCompat.wrap(this).also { DrawableCompat.setTint(it, color) }
}

/**
 * This is the locale of these resources, which can differ from Locale.getDefault().
 */
fun Resources.getLocale(): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the configuration holds a locale list; the first entry is the primary
        // locale.
        configuration.locales[0]
    } else {
        // Below API 24 the configuration has only this single locale field.
        @Suppress("DEPRECATION")
        configuration.locale
    }

/**
 * Checks the country part, not the language, ignoring case, and by substring, so only the region
 * code decides the result.
 */
fun Resources.isRussianLocale(): Boolean = getLocale().country.contains("ru", true)
