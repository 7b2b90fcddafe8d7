package common

/**
 * Told once a screen's loaded content is shown, after its shimmer and error views give way.
 */
interface ContentShownListener {
    fun onContentShown()
}
