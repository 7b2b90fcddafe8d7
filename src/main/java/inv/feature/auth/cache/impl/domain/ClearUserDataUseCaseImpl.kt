/*
 * Wipes locally stored user data for a session stop or a full logout. clearUserData runs the
 * lighter clearUserDataWhenStopSession first, then clears its own caches and every
 * SharedPreferences file not listed in FragmentResults.PREF_NAMES. Both methods finish their
 * synchronous work on the calling thread. They then launch background clearing on the IO
 * dispatcher and return without waiting, so jobs started by one clearUserData call can overlap.
 */
package inv.feature.auth.cache.impl.domain

import account.AccountApi
import android.content.Context
import androidx.core.content.edit
import interactor.ChatDataInteractor
import apiclient.ApiClientConfig
import cache.CacheKeyResolver
import cache.CacheSerializer
import app.prefs.api.Completion
import provider.DataSourceSet
import app.coroutines.DispatcherProvider
import java.io.File
import app.storage3.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import results.FragmentResults
import app.storage4.PreferenceStore
import app.storage4.SessionCleaner

internal class ClearUserDataUseCaseImpl(
    private val context: Context,
    private val cache: ApiClientConfig<String, Any>,
    private val sessionCache: ApiClientConfig<String, Any>,
    private val dataCleaner: ChatDataInteractor,
    private val authStore: KeyValueStore,
    private val sessionClearer: Completion,
    private val profileCleaner: AccountApi,
    private val settingsCleaner: CacheSerializer,
    private val tokenCleaner: CacheKeyResolver,
    private val preferencesCleaner: DataSourceSet,
    private val secureCleaner: DataSourceSet,
    private val dispatchers: DispatcherProvider,
    private val sessionStore: PreferenceStore
) : SessionCleaner {

    /**
     * Jobs launched here are not tied to any caller lifecycle and nothing awaits them.
     */
    private val coroutineScope: CoroutineScope = GlobalScope

    override fun clearUserData() {
        clearUserDataWhenStopSession()
        sessionStore.reset()

        cache.clear()

        // This is the directory where Android keeps SharedPreferences files as XML.
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        // list returns null when the directory is missing or unreadable. orEmpty turns that into
        // an empty list, so the loop is skipped. For example, "auth.xml" becomes "auth".
        val rawNames = prefsDir.list { _, name -> name.endsWith(".xml") }.orEmpty()
        // Strip the ".xml" extension to get the preference file name
        val prefsNames = rawNames.map { it.substring(0, it.length - 4) }

        // Files named in PREF_NAMES keep their contents.
        val droppablePrefs = prefsNames.filter { it !in FragmentResults.PREF_NAMES }

        for (name in droppablePrefs) {
            // The "auth" file is cleared through authStore instead of being edited directly.
            if (name == "auth") {
                authStore.clear()
                continue
            }

            val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            // commit = true writes synchronously, so each file is empty on disk before the next
            // one is opened.
            preferences.edit(commit = true) {
                clear()
            }
        }

        // These steps run in order inside one coroutine. They use the second, primary and
        // cipher-key members, while the session-stop job uses the first, tertiary and secondary
        // ones.
        coroutineScope.launch(dispatchers.ioDispatcher) {
            dataCleaner.perform()
            sessionClearer.awaitCompletion()
            profileCleaner.getSecond().getStore().clear()
            settingsCleaner.primaryScope.getDelegate().invalidateAll()
            tokenCleaner.primaryScope.getDelegate().invalidateAll()
            tokenCleaner.resetCipherKey()
            preferencesCleaner.primary.clear()
            secureCleaner.primary.clear()
        }
    }

    override fun clearUserDataWhenStopSession() {
        sessionCache.clear()
        sessionStore.apply {
            // The refresh token is set to null, but the push token and last login are set to empty
            // strings.
            setRefreshToken(null)
            setPushToken("")
            setLastLogin("")
        }

        coroutineScope.launch(dispatchers.ioDispatcher) {
            profileCleaner.getFirst().getStore().clear()
            settingsCleaner.tertiaryScope.getDelegate().invalidateAll()
            tokenCleaner.secondaryScope.getDelegate().invalidateAll()
            preferencesCleaner.tertiary.clear()
            secureCleaner.tertiary.clear()
        }
    }
}
