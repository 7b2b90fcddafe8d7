package loading

/** Called once a running animation or loading state has come to its end. */
fun interface StopCallback {
    fun onStop()
}
