/*
 * Base state outside trading, holding when trading next opens.
 */
package app.view.base

import java.time.ZonedDateTime

data class OutOfTrading(val nextOpen: ZonedDateTime) : AbstractBase()
