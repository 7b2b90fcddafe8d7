/*
 * Nests an observer type that implements e by overriding its k and s methods.
 */
package ru.melrano.sberinvestor.presentation

import androidx.lifecycle.e
import androidx.lifecycle.r_2

internal class AppVisibilityDetectorImpl {

    class AppVisibilityObserver : e {
        override fun k() {
            throw NullPointerException()
        }

        override fun s(owner: r_2) {
            throw NullPointerException()
        }
    }
}
