package loading

import kotlin.reflect.KClass

/**
 * Takes each market section's loading state, keyed by the section delegate's class (the market
 * section manager keeps it).
 */
interface LoadingTracker {

    /** Marks the section [section] as loaded ([loaded] true) or as loading (false). */
    fun setLoaded(section: KClass<*>, loaded: Boolean)
}
