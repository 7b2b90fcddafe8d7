/*
 * Base state during the evening session, holding its closing time.
 */
package app.view.base

import java.time.ZonedDateTime

data class EveningSession(val close: ZonedDateTime) : AbstractBase()
