package ru.melrano.sberinvestor.startup

import android.content.Context
import logging.Logger2
import crash.reporting.CrashlyticsExceptionHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.melrano.sberinvestor.startup.base.TracedInitializer

class TimberInitializer : TracedInitializer<Unit>() {

    init {
        initializerDependencies.add(FirebaseInitializer::class)
    }

    override fun runScoped(context: Context) {
        val forest = Logger2.root
        // getInstance needs the default app, hence the dependency on FirebaseInitializer. A
        // missing Crashlytics component throws NullPointerException and aborts this initializer.
        val crashlytics = FirebaseApp.getInstance()
            .get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val tree: Logger2.Tree = CrashlyticsExceptionHandler(crashlytics)
        require(tree !== forest) { "Cannot plant Timber into itself." }

        // Adds the tree and refreshes the tree snapshot
        val trees = Logger2.trees
        // The list and its array copy change under one lock, so treeSnapshot always matches the
        // list after each addition.
        synchronized(trees) {
            trees.add(tree)
            Logger2.treeSnapshot = trees.toTypedArray()
        }
    }
}
