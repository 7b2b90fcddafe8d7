package ru.pellalor.nova.composecore.theming.gradient

import app.lifecycle.DateFormats
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the gradient token set; its initial value comes from DateFormats.defaultGradients().
 */
public val LocalGradientTokens = staticCompositionLocalOf { DateFormats.defaultGradients() }
