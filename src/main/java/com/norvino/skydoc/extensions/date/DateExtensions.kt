/*
 * Gives the current time as a new Date on each call.
 */
package com.norvino.skydoc.extensions.date

import java.util.Date

fun now(): Date = Date()
