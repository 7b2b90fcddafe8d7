package focus

/**
 * Told when a text field gains or loses focus.
 */
fun interface FocusCallback {
    fun onFocusChanged(hasFocus: Boolean)
}
