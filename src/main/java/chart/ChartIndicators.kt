package chart

import android.content.Context

/**
 * What the overview scope hands out for the price chart's drawing context.
 */
interface ChartIndicators {
    val context: Context
}
