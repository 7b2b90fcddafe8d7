/*
 * Wires the promotions feature into Koin. Converters, feature flags and the event tracker are
 * registered as factories, so each lookup builds a new object, while the cache, interactor,
 * repositories and Retrofit API are scoped and shared within one scope. Collaborators are resolved
 * by type through get() when a definition is first requested, so the whole chain behind a view
 * model is built on demand. View models take screen-specific strings as positional parameters
 * alongside their injected dependencies. Retrofit, TextResolver and AnalyticsService are not
 * defined here and must be available from elsewhere in the graph.
 */
package inv.feature.promotions.impl.di

import analytics.AnalyticsLibraryModule
import analyticsapi.AnalyticsService
import apimodules.ApiModuleProvider
import promotions.cache.PromotionCache
import promotions.cache.PromotionCacheImpl
import config.ConfigFeature
import app.di.modules.CoreModule
import datasource2.VelnoTroMeetingDataSource
import dependencies.FeatureDependencyNetwork
import app.details.items.DetailsItemConverter
import app.details.items.PromotionForChoiceConverter
import app.details.items.PromotionItemConverter
import retrofit2.Retrofit
import app.remote.TextResolver
import app.promotions.flags.FeatureFlags
import app.gift.convert.GiftInstrumentCellConverter
import app.gift.convert.GiftProductCellListConverter
import app.gift.convert.GiftInstrumentConverter
import app.gift.convert.PromotionChoiceConverter
import app.gift.convert.SingleGiftProductCellConverter
import velnotro.convert.AgreementInstrumentConverter
import velnotro.convert.InstrumentDetailsConverter
import velnotro.convert.InstrumentShortConverter
import inv.di.FeatureImpl
import inv.feature.promotions.impl.data.repository.FeedbackRepositoryImpl
import inv.feature.promotions.impl.data.repository.PromotionRepositoryImpl
import inv.feature.promotions.impl.domain.PromotionsInteractorImpl
import inv.feature.promotions.impl.presentation.viewmodel.PromotionViewModel
import inv.feature.promotions.impl.presentation.viewmodel.SaleConditionsViewModel
import inv.feature.promotions.impl.presentation.viewmodel.SellGiftViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.promotion2.ButtonConverter
import app.promotion2.DisclaimerConverter
import app.promotion2.PromotionInfoConverter
import app.promotion2.PromotionMapper
import app.promotion2.ResponseStateConverter
import app.promotion2.SaleConditionConverter
import app.promotion2.SaleConditionsResponseConverter
import app.promotion2.WithdrawalResponseConverter
import app.promotions.analytics.PromotionAnalytics
import promotion.gift.PromotionGiftViewModel2
import promotion.gift.PromotionStateViewModel
import promotions.PromotionsInteractor
import gifts.ProviderKoinModule
import app.usecase.ActionHandler
import repositories.PromotionRepository
import promotions.api.PromotionsApi
import share.instrument.di.InstrumentShareApi
import promotions.PromotionEventTracker
import app.promotions.flags.PromotionFeatureFlagsImpl
import gift.InstrumentCellConverter
import util.TaggedValue

object PromotionsFeatureImpl : FeatureImpl(ProviderKoinModule) {
    /**
     * The Retrofit, TextResolver and AnalyticsService lookups below have no definition in this
     * module, so the graph must supply them from outside it.
     */
    override val dependencies = listOf(
        InstrumentShareApi,
        ApiModuleProvider,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        CoreModule,
        ConfigFeature,
        AnalyticsLibraryModule
    )

    /**
     * Factory entries create a new instance on each lookup, scoped entries keep one instance per
     * scope, and viewModel entries are tied to the Android ViewModel lifecycle.
     */
    override fun definitions(bmb: ScopeDSL): Unit = with(bmb) {
        // FeatureFlags
        factory<FeatureFlags> {
            PromotionFeatureFlagsImpl(get<TextResolver>())
        }

        // GiftConverters
        factoryOf(::GiftProductCellListConverter)
        factoryOf(::ButtonConverter)
        // Each bare get() resolves by the parameter type Kotlin infers from the constructor, so
        // reordering or retyping constructor parameters changes what is injected without any edit
        // here.
        factory {
            PromotionMapper(get(), get())
        }
        factoryOf(::PromotionInfoConverter)
        factoryOf(::SaleConditionConverter)
        factory {
            // Fetched by name for readability only; because SaleConditionConverter is a factory,
            // this is a fresh instance and is not shared with the one ResponseStateConverter
            // receives.
            val saleConditionConverter = get<SaleConditionConverter>()
            SaleConditionsResponseConverter(
                get(), get(), saleConditionConverter
            )
        }

        factoryOf(::AgreementInstrumentConverter)
        factoryOf(::InstrumentShortConverter)

        factory {
            DetailsItemConverter(
                get(), get(), get()
            )
        }

        factory {
            PromotionItemConverter(get())
        }
        factoryOf(::SingleGiftProductCellConverter)
        factory {
            val buttonConverter = get<ButtonConverter>()
            val saleConditionConverter = get<SaleConditionConverter>()
            ResponseStateConverter(
                buttonConverter, get(), saleConditionConverter
            )
        }
        factory {
            WithdrawalResponseConverter(get())
        }
        // Bound only under the GiftInstrumentConverter interface, so a lookup by
        // GiftInstrumentCellConverter itself does not resolve.
        factory<GiftInstrumentConverter> {
            GiftInstrumentCellConverter(get(), get())
        }
        factoryOf(::PromotionChoiceConverter)
        factoryOf(::InstrumentDetailsConverter)
        factoryOf(::PromotionForChoiceConverter)

        factoryOf(::DisclaimerConverter)

        // One cache per scope, so every consumer resolved in the same scope sees the same cached
        // data.
        scoped<PromotionCache> {
            PromotionCacheImpl(get())
        }

        // This and the PromotionsInteractor definition each build their own
        // PromotionsInteractorImpl, so within a scope the two types resolve to two separate
        // objects and state held in one is not seen through the other.
        scoped<VelnoTroMeetingDataSource> {
            PromotionsInteractorImpl(
                get(), get(), get(), get()
            )
        }

        //Domain
        scoped<PromotionsInteractor> {
            PromotionsInteractorImpl(
                get(), get(), get(), get()
            )
        }

        // The app's screens and the launcher's start check read promotions through the interactor.
        scoped<app.promotions.repository.PromotionRepository> { get<PromotionsInteractor>() }

        //Data
        scoped<PromotionRepository> {
            // All twelve arguments are resolved by type the first time the scope asks for the
            // repository; the instance is then reused for the rest of that scope.
            PromotionRepositoryImpl(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }

        // Registered only under ActionHandler, so consumers must ask for that type to receive this
        // implementation.
        scoped<ActionHandler> {
            FeedbackRepositoryImpl(
                get(), get(), get()
            )
        }

        // Services
        scoped {
            // The named qualifier selects which Retrofit definition builds the API, so a Retrofit registered
            // without the ApiClient qualifier is not used here.
            get<Retrofit>(named<ApiClient>()).create(PromotionsApi::class.java)
        }

        // Callers must pass parametersOf with the values in this order; the second and third may
        // be null, and the positions they take in the constructor are fixed by this call.
        viewModel { (first: String, second: String?, third: String?) ->
            PromotionViewModel(
                get(), get(), first, second, third, get(), get()
            )
        }

        // Both strings are required and non-null, and they fill the third and fourth constructor
        // positions.
        viewModel { (first: String, second: String) ->
            SaleConditionsViewModel(
                get(), get(), first, second, get()
            )
        }

        // Three non-null strings are expected, in the order they are destructured here.
        viewModel { (first: String, second: String, third: String) ->
            SellGiftViewModel(
                get(), get(), first, second, third, get()
            )
        }

        // The single string parameter goes last, after the two injected dependencies.
        viewModel { (first: String) ->
            PromotionGiftViewModel2(
                get(), get(), first
            )
        }

        // Built with no injected dependencies or parameters.
        viewModel {
            PromotionStateViewModel()
        }

        // Registered under PromotionEventTracker only; lookups by PromotionAnalytics do not resolve.
        factory<PromotionEventTracker> {
            PromotionAnalytics(get<AnalyticsService>())
        }
    }
}
