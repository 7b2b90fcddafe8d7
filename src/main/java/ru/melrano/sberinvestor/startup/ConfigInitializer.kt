/*
 * Loads config through the session-scoped ConfigInteractor, blocking the startup thread until
 * loadConfig returns. Only then does it start the calendar and content jobs.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import config.ConfigInteractor
import kotlinx.coroutines.runBlocking
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import app.di.session.SessionDefinitionsModule

class ConfigInitializer : ScopeInitializer<Unit>() {

    override val dependencies = listOf(
        SessionDefinitionsModule
    )

    private val configManager by lazy(LazyThreadSafetyMode.NONE) { scope.get<ConfigInteractor>() }

    override fun createScoped(context: Context) {
        runBlocking { configManager.loadConfig() }
        configManager.calendarJob.start()
        configManager.contentJob.start()
    }
}
