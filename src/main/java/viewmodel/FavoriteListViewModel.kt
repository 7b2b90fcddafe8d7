/*
 * Keeps the favourites load as a StateFlow of LoadResult. load() sets Loading and then runs
 * fetch() in viewModelScope; the content or the error it throws becomes the next state. fetch()
 * checks the feature switch and the connection before it asks the server, checks the response and
 * maps its body. dispatch() is separate from loading and only opens links.
 */
package viewmodel

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks.AppExtensions
import app.features.FeatureToggles
import app.result2.LoadResult
import app.version.AppVersion
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import mapper.LibraryMapper
import model.FavoriteContent
import tutorials.library.api.LibraryApi

/**
 * The tutorials favourites: loads them as the library page is loaded (switch, connection, server)
 * and opens the link of a tapped item.
 */
internal class FavoriteListViewModel(
    private val api: LibraryApi,
    private val mapper: LibraryMapper,
    private val featureToggles: FeatureToggles,
    private val connectionInteractor: ConnectionInteractor,
    private val appConfig: AppVersion,
    private val context: Context,
) : ViewModel() {

    /**
     * Starts at Loading, so a screen that collects before the first load() shows progress, not an
     * empty list.
     */
    private val _state = MutableStateFlow<LoadResult<FavoriteContent>>(LoadResult(LoadResult.Loading))
    val state: StateFlow<LoadResult<FavoriteContent>> = _state

    fun load() {
        // Set before the coroutine starts, so a repeated load shows Loading at once.
        _state.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            _state.value = try {
                LoadResult(fetch())
            } catch (e: CancellationException) {
                // Rethrown so that clearing the view model cancels the load instead of recording
                // it as a Failure.
                throw e
            } catch (e: Throwable) {
                // Every other error becomes the Failure state, including the switch and network
                // exceptions from fetch().
                LoadResult(LoadResult.Failure(e))
            }
        }
    }

    private suspend fun fetch(): FavoriteContent {
        // The switch is checked first, so while favourites are off neither the connection is read
        // nor a request sent.
        if (!featureToggles.isFavoriteEnabled()) {
            throw TutorialUnavailableException(ErrorType.LIBRARY_UNAVAILABLE, null)
        }
        // Any status other than AVAILABLE counts as offline.
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            throw NetworkErrorException()
        }
        // The OS level goes as text, for example API 33 as "33", next to the platform and the app
        // version name.
        val response = api.fetchFavorites(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            "Android",
            Build.VERSION.SDK_INT.toString(),
            appConfig.name
        )
        // Anything thrown here ends as a Failure through load().
        AppExtensions.checkResponse(featureToggles, response, ErrorType.LIBRARY_UNAVAILABLE)
        // A null body makes requireNotNull throw IllegalArgumentException, which load() also turns
        // into a Failure.
        val content = mapper.convert(mapper.toModel(requireNotNull(response.body)))
        // Only the title and content list of the converted result are carried over.
        return FavoriteContent(content.title, content.contentList)
    }

    /** A cell event: a tapped item hands in its deeplink, which opens in the app. */
    fun dispatch(event: Any) {
        // Events that are not strings are ignored.
        val link = event as? String ?: return
        try {
            // setPackage keeps the intent inside this app, and NEW_TASK is needed to start an
            // activity from a context that is not an activity.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setPackage(context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (t: Throwable) {
            // A link that no activity handles is logged and dropped, so the tap does not crash.
            Logger2.root.errorWithThrowable(t, "Некорректная ссылка: $link")
        }
    }
}
