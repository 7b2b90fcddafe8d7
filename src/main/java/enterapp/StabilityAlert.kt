package enterapp

/** StabilityAlert under the name that the first commit's imports give it. */
typealias StabilityAlert = entryevents.StabilityAlert
