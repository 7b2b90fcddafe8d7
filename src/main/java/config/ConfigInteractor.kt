package config

import kotlinx.coroutines.Job

/**
 * Loads the app's config at start and keeps the calendar and content configs up to date.
 */
interface ConfigInteractor {

    /**
     * Loads the calendar config; lazy, it runs once started.
     */
    val calendarJob: Job

    /**
     * Loads the content config; lazy, it runs once started.
     */
    val contentJob: Job

    suspend fun loadConfig()

    suspend fun reloadCalendarConfig()

    suspend fun reloadContentConfig()
}
