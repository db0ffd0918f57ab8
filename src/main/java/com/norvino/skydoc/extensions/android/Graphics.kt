/*
 * Rebuilds a path as a rectangle with separately rounded corners, traced clockwise from the top
 * edge using relative lines and quadratic curves.
 */
package com.norvino.skydoc.extensions.android

import android.graphics.Path
import android.graphics.RectF

fun Path.buildRoundedRect(rect: RectF, radius: Float): Path {
    return buildRoundedRect(rect, radius, radius, radius, radius)
}

fun Path.buildRoundedRect(
    rect: RectF,
    leftTopCornerRadius: Float = 0.0f,
    rightTopCornerRadius: Float = 0.0f,
    leftBottomCornerRadius: Float = 0.0f,
    rightBottomCornerRadius: Float = 0.0f
): Path {
    // Reset clears earlier contours, so repeated calls can reuse the same path.
    reset()
    val w = rect.width()
    val h = rect.height()

    // Move to top right corner
    moveTo(rect.right - rightTopCornerRadius, rect.top)
    // Each corner is a quadratic curve whose control point is the sharp corner; for rect
    // (0,0,100,50) and radius 10 it runs from (90,0) via (100,0) to (100,10).
    rQuadTo(rightTopCornerRadius, 0f, rightTopCornerRadius, rightTopCornerRadius)
    // Line to right bottom corner
    rLineTo(0f, h - rightTopCornerRadius - rightBottomCornerRadius)
    rQuadTo(0f, rightBottomCornerRadius, -rightBottomCornerRadius, rightBottomCornerRadius)
    // Line to bottom left corner
    rLineTo(-(w - rightBottomCornerRadius - leftBottomCornerRadius), 0f)
    rQuadTo(-leftBottomCornerRadius, 0f, -leftBottomCornerRadius, -leftBottomCornerRadius)
    // Line to top left corner
    rLineTo(0f, -(h - leftTopCornerRadius - leftBottomCornerRadius))
    rQuadTo(0f, -leftTopCornerRadius, leftTopCornerRadius, -leftTopCornerRadius)
    // Close
    close()

    return this
}
