/*
 * Wraps each create call in a Firebase Performance trace, after declaring the Firebase initializer
 * as a prerequisite.
 */
package ru.melrano.sberinvestor.startup.base

import android.content.Context
import com.google.firebase.perf.FirebasePerformance
import ru.melrano.sberinvestor.startup.FirebaseInitializer

/**
 * This class instruments all derived initializers.
 */
abstract class TracedInitializer<T : Any> : BaseInitializer<T>() {

    init {
        initializerDependencies.add(FirebaseInitializer::class)
    }

    final override fun create(context: Context): T {
        val trace = FirebasePerformance.getInstance().newTrace("initializer")
        trace.start()
        try {
            // All traces share the name "initializer", so this attribute tells them apart by
            // subclass name.
            trace.putAttribute("class", this.javaClass.simpleName)
            return runScoped(context)
        } finally {
            trace.stop()
        }
    }

    /**
     * Subclasses put their startup work here, because create is final.
     */
    abstract fun runScoped(context: Context): T

}
