package input

/**
 * Takes a field's value as typed: ActionDispatcher hands each text that a field's input watcher
 * produces on to it.
 */
interface ValuePresenter {
    fun updateValue(value: String)
}
