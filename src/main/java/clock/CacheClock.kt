package clock

import app.callbacks.ErrorListener
import logging.Logger2

/**
 * The cache library's error listener: every failure reported by the disk cache and the cache
 * locations is logged under its tag.
 */
class CacheClock : ErrorListener {
    override fun onError(tag: String, message: String, reason: Exception) {
        Logger2.root.setTag(tag)
        Logger2.root.errorWithThrowable(reason, message)
    }
}
