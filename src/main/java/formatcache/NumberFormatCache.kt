package formatcache

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Number formatters kept per currency code and locale, one per thread (NumberFormat is not
 * thread-safe).
 */
object NumberFormatCache {

    val formats: ConcurrentHashMap<Pair<String, Locale>, ThreadLocal<NumberFormat>> = ConcurrentHashMap()
}
