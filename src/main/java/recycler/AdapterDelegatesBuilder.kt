package recycler

/**
 * Builder for the row delegates of a list of [T]; a screen creates one for its item type before it
 * builds the adapter.
 */
class AdapterDelegatesBuilder<T>
