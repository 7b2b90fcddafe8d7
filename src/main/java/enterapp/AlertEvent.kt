package enterapp

/** AlertEvent under the name that the first commit's imports give it. */
typealias AlertEvent = entryevents.AlertEvent
