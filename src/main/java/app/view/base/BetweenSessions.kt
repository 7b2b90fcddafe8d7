/*
 * Base state between sessions, holding when the evening session opens.
 */
package app.view.base

import java.time.ZonedDateTime

data class BetweenSessions(val eveningOpen: ZonedDateTime) : AbstractBase()
