/*
 * Assembles a PromoRepositoryImpl by resolving its nineteen dependencies from the Koin scope and
 * passing them straight to the constructor. Services, mappers, flags and providers are looked up
 * by type alone. The four caches are looked up by StringKey qualifiers, because three of them
 * share the KeyedCache<String> type. If any definition is missing, Koin's get fails before the
 * repository is constructed.
 */
package inv.feature.sbercmsservice.impl.di

import android.content.Context
import app.coroutines.DispatcherProvider
import app.config.availability.AvailabilityProvider
import app.feedback.mapper.FeedbackEventsConverter
import app.keys.StringKey
import app.settings.ThemeSettings
import app.version.AppVersion
import banners.PortfolioAvailability
import cache.timeout.ConfigStore
import cache.timeout.KeyedCache
import content.mapping.ContentItemConverter
import content.mapping.ContentIdRequestConverter
import inv.feature.sbercmsservice.impl.data.PromoRepositoryImpl
import inv.network.api.WebServiceExecutor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preview.PreviewPlaceMapper
import preview.PromoPreviewMapper
import promo.PromoService
import promo.banners.flags.SmartBannerToggle
import calsanor.CalsaNorFlags

internal object PromoRepositoryFactory : (Scope, ParametersHolder) -> PromoRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoRepositoryImpl {
        val api: PromoService = scope.get()
        val executor: WebServiceExecutor = scope.get()
        // The qualifier strings must match the names these caches were registered under. With
        // three KeyedCache<String> beans, a lookup by type alone could not tell the runtime,
        // preview and content caches apart.
        val feedbackRuntimeCache: KeyedCache<String> = scope.get(StringKey("SberCmsService_feedback_runtime_cache"))
        val feedbackPermanentCache: ConfigStore = scope.get(StringKey("SberCmsService_feedback_permanent_cache"))
        val previewCache: KeyedCache<String> = scope.get(StringKey("SberCmsService_preview_cache"))
        // This cache is resolved under the content-cache key, and it fills the constructor slot
        // after previewCache.
        val calsaNorCache: KeyedCache<String> = scope.get(StringKey("SberCmsService_content_cache"))
        val context: Context = scope.get()
        val theme: ThemeSettings = scope.get()
        val placesMapper: PreviewPlaceMapper = scope.get()
        val contentMapper: ContentIdRequestConverter = scope.get()
        val contentBufferConverter: ContentItemConverter = scope.get()
        val acceptEventsStrategy: FeedbackEventsConverter = scope.get()
        val previewMapper: PromoPreviewMapper = scope.get()
        val portfolioAvailability: PortfolioAvailability = scope.get()
        val smartBannerToggle: SmartBannerToggle = scope.get()
        val availabilityProvider: AvailabilityProvider = scope.get()
        val dispatcherProvider: DispatcherProvider = scope.get()
        val contentGate: CalsaNorFlags = scope.get()
        val readVersion: AppVersion = scope.get()

        // The arguments are positional and must follow the constructor's parameter order. Context
        // is named but stays in its own position, which Kotlin requires for the positional
        // arguments after it to remain valid. Moving it or swapping any neighbour would shift the
        // mapping or fail to compile.
        return PromoRepositoryImpl(
            api,
            executor,
            feedbackRuntimeCache,
            feedbackPermanentCache,
            previewCache,
            calsaNorCache,
            context = context,
            theme,
            placesMapper,
            contentMapper,
            contentBufferConverter,
            acceptEventsStrategy,
            previewMapper,
            portfolioAvailability,
            smartBannerToggle,
            availabilityProvider,
            dispatcherProvider,
            contentGate,
            readVersion,
        )
    }
}
