/*
 * Callback contract for being told the app moved between foreground and background.
 */
package ru.pellalor.platform.clickstream.meta.listeners

interface AppStateListener {
    fun appStateChanged(newAppState: AppState)

    enum class AppState {
        FOREGROUND,
        BACKGROUND
    }
}
