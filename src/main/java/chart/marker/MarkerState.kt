package chart.marker

/**
 * The chart's marker: the item [index] it stands on (-1 for none) and the [updater] that moves it
 * with the content or redraws it at a new index.
 */
class MarkerState(@JvmField val updater: Updater) {
    @JvmField var index = -1

    interface Updater {
        /** Moves the marker by [dx] pixels, as the content scrolled. */
        fun shift(dx: Int)

        /** Redraws the marker at [index]. */
        fun update()
    }
}
