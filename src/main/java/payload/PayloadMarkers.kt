package payload

/** Change payloads with a meaning of their own for the cells' bind. */
object PayloadMarkers {

    /** The item changed in nothing that its view shows: the bind leaves the view as it is. */
    @JvmField
    val NO_CHANGE: Any = object : Any() {
        override fun toString(): String = "NO_CHANGE"
    }
}
