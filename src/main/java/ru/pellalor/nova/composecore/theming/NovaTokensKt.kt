/*
 * Holds the token map in a static local; NovaTokenMap.buildTokenMap() supplies the fallback value.
 */
package ru.pellalor.nova.composecore.theming

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme2.NovaTokenMap

val LocalTokens = staticCompositionLocalOf { NovaTokenMap.buildTokenMap() }
