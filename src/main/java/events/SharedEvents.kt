/*
 * Shares one event flow; with no replay, events emitted without collectors are dropped.
 */
package events

import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEvents {

    val mutableEvents = MutableSharedFlow<Event>(0)
    val events: MutableSharedFlow<Event> = mutableEvents
}
