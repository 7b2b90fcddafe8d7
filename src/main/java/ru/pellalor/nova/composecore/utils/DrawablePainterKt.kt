/*
 * Declares a zero placeholder value and a lazily built main-thread handler.
 */
package ru.pellalor.nova.composecore.utils

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

val Placeholder = 0

private val MAIN_HANDLER by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
