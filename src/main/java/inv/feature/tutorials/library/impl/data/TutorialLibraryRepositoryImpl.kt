/*
 * Provides the tutorial library model, doing all work on the IO dispatcher. It first checks the
 * feature toggle, then connectivity, then the local cache, and only then makes the remote fetch.
 * Because of this order, a disabled feature or missing internet fails even when a cached model
 * exists. A freshly fetched model is mapped and then stored locally, so later calls return the
 * cached copy.
 */
package inv.feature.tutorials.library.impl.data

import android.accounts.NetworkErrorException
import android.os.Build
import tutorials.library.api.LibraryApi
import app.tutorial.library.TutorialLibraryStore
import app.coroutines.DispatcherProvider
import app.clicks.AppExtensions
import app.features.FeatureToggles
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.withContext
import mapper.LibraryMapper
import app.banner2.LibraryModel
import repository.TutorialLibraryRepository
import app.version.AppVersion

internal class TutorialLibraryRepositoryImpl(
  private val localSource: TutorialLibraryStore,
  private val mapper: LibraryMapper,
  private val remoteSource: LibraryApi,
  private val dispatchers: DispatcherProvider,
  private val featureToggles: FeatureToggles,
  private val connectionInteractor: ConnectionInteractor,
  private val appConfig: AppVersion,
) : TutorialLibraryRepository {
  override suspend fun getLibrary(): LibraryModel =
    withContext(dispatchers.getIoDispatcher()) {
      if (featureToggles.isLibraryEnabled().not()) {
        throw TutorialUnavailableException(ErrorType.LIBRARY_UNAVAILABLE, null)
      }
      // Any status other than AVAILABLE throws NetworkErrorException.
      if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
        throw NetworkErrorException()
      }

      // A cached model is returned at once and skips the remote call.
      localSource.getLibrary()?.let { return@withContext it }

      // The request passes the ApolloParam rqUid and rsTm values, the platform string, the device
      // SDK level and the app version name.
      val result = remoteSource.fetchLibrary(
        ApolloParam.rqUid(),
        ApolloParam.rsTm(),
        "Android",
        Build.VERSION.SDK_INT.toString(),
        appConfig.name
      )
      // The response is checked before its body is read, with LIBRARY_UNAVAILABLE passed as the
      // error type.
      AppExtensions.checkResponse(featureToggles, result, ErrorType.LIBRARY_UNAVAILABLE)

      // A null body makes requireNotNull throw IllegalArgumentException. Otherwise the mapped
      // model is saved to localSource and returned.
      requireNotNull(result.body).let(mapper::toModel).apply { localSource.setLibrary(this) }
    }
}
