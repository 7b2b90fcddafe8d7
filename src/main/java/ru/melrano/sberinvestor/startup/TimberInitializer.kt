package ru.melrano.sberinvestor.startup

import android.content.Context
import logging.a_2
import crash.reporting.CrashlyticsExceptionHandler
import ed.e
import od.f_2
import ru.melrano.sberinvestor.startup.base.TracedInitializer

class TimberInitializer : TracedInitializer() {

    init {
        initializerDependencies.add(FirebaseInitializer::class)
    }

    override fun runScoped(context: Context) {
        val forest = a_2.a
        val crashlytics = e.d()
            .b(f_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val tree: a_2.b_2 = CrashlyticsExceptionHandler(crashlytics)
        require(tree !== forest) { "Cannot plant Timber into itself." }

        // Adds the tree and refreshes the tree snapshot
        val trees = a_2.b
        // The list and its array copy change under one lock, so concurrent plants cannot leave the
        // array missing a tree.
        synchronized(trees) {
            trees.add(tree)
            a_2.c = trees.toTypedArray()
        }
    }
}
