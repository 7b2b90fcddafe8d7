package chart

import android.content.Context

/**
 * The price chart's drawing context, themed as the screen that asks for it.
 */
class ChartPalette(override val context: Context) : ChartIndicators
