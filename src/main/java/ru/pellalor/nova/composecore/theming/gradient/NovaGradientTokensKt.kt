package ru.pellalor.nova.composecore.theming.gradient

import app.lifecycle.DateFormats
import snapshot.StaticLocal

/**
 * Holds the gradient token set; its initial value comes from DateFormats.defaultGradientTokens().
 */
public val LocalGradientTokens = StaticLocal { DateFormats.defaultGradientTokens() }
