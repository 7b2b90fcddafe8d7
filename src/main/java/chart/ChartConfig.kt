package chart

import app.settings2.FeatureToggles

/**
 * The price chart's remote settings: the market options it reads ("defaultChartScale",
 * "pointsNumMultiplier").
 */
class ChartConfig(val options: FeatureToggles)
