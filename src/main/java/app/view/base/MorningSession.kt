/*
 * Morning session state holding its close and an optional evening opening.
 */
package app.view.base

import java.time.ZonedDateTime

data class MorningSession(
    val close: ZonedDateTime,
    val nextEveningOpen: ZonedDateTime?,
) : AbstractBase()
