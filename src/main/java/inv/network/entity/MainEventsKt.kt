/*
 * Event-type string constants, reached from Java through class MainEventsKt.
 */
@file:JvmName("MainEventsKt")

package inv.network.entity

const val NEWTON_STORY = "newton_story"
const val WEEKLY_STOCK_PRICE_CHANGE = "weekly_stock_price_change"
const val TREND_STOCK_PRICE_CHANGE = "trend_stock_price_change"
