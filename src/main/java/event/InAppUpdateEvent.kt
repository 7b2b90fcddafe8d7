package event

/**
 * What the user does on the blocking update screen, sent to its view model.
 */
sealed class InAppUpdateEvent {

    /** The user pressed back: the update is declined. */
    object BackPressed : InAppUpdateEvent()
}
