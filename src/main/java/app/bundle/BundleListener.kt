package app.bundle

import android.os.Bundle

/**
 * Receives a bundle handed on to it.
 */
fun interface BundleListener {
    fun onBundle(bundle: Bundle)
}
