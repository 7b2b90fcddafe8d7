package ru.melrano.sberinvestor.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AppVisibilityDetectorImpl {

    /**
     * Both callbacks throw NullPointerException whenever the lifecycle calls them.
     */
    class AppVisibilityObserver : DefaultLifecycleObserver {
        override fun k() {
            throw NullPointerException()
        }

        override fun s(owner: LifecycleOwner) {
            throw NullPointerException()
        }
    }
}
