/*
 * Registers the subscription feature's objects in a Koin scope, with ReportsModule passed to
 * FeatureImpl and four more modules listed as dependencies. Scoped definitions build the GraphQL
 * service on the Apollo client and the repository over it with mappers and converters. They also
 * add a price formatter and an interactor exposed as SubscriptionRepository. View model factories
 * follow; the instrument screen's view model receives its code, type and name at creation time,
 * while its other arguments come from the scope.
 */
package inv.feature.subscription.impl.di

import app.di.modules.CoreModule
import domain.subscription.SubscriptionRepository
import app.subscription.SubscriptionEventsViewModel
import app.format2.PriceFormatter
import inv.di.FeatureImpl
import inv.feature.subscription.impl.data.SubscriptionDataSource
import inv.feature.subscription.impl.data.SubscriptionGqlServiceImpl
import inv.feature.subscription.impl.data.SubscriptionRepositoryImpl
import inv.feature.subscription.impl.domain.SubscriptionInteractorImpl
import inv.feature.subscription.impl.presentation.viewmodel.SubscriptionViewModel
import inv.feature.subscription.impl.presentation.viewmodel.SubscriptionsListViewModel
import inv.network.di.NetworkLibraryApi
import java.math.BigDecimal
import app.subscription.mapper.ChangeItemConverter
import app.subscription.mapper.ChangeTypeMapper
import app.subscription.mapper.ListResponseConverter
import app.subscription.mapper.SubscriptionCodeMapper
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import di.reports.modules.ReportsModule
import share.instrument.di.InstrumentShareApi

object SubscriptionFeatureImpl : FeatureImpl(ReportsModule) {

    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        InstrumentShareApi,
        NetworkLibraryApi,
        CoreModule
    )

    // Registration order matters: scoped definitions first, then the view model factories.
    override fun definitions(builder: org.koin.dsl.ScopeDSL) {
        with(builder) {
            // SubscriptionInteractorImpl is bound under the SubscriptionRepository type, so
            // requests for that repository receive the interactor; its three arguments are
            // resolved by type from the scope.
            scoped<SubscriptionRepository> {
                SubscriptionInteractorImpl(
                    get(),
                    instrumentsRepository = get(),
                    get()
                )
            }

            scoped { PriceFormatter(get()) }

            // The feature's own SubscriptionDataSource is served by the GraphQL service built on
            // the injected Apollo client.
            scoped<SubscriptionDataSource> {
                SubscriptionGqlServiceImpl(apolloClient = get())
            }
            // The domain package's SubscriptionDataSource is a separate type from the one above,
            // so both bindings coexist; changeTypeMapper here is the ChangeTypeMapper registered
            // next.
            scoped<domain.subscription.SubscriptionDataSource> {
                SubscriptionRepositoryImpl(
                    get(),
                    get(),
                    changeTypeMapper = get()
                )
            }
            scoped { ChangeTypeMapper() }
            scoped {
                ListResponseConverter(
                    get(),
                    get()
                )
            }

            scoped { SubscriptionCodeMapper() }

            scoped {
                ChangeItemConverter(get())
            }

            // viewModel factories give each view model owner its own instance instead of one
            // shared instance per scope.
            viewModel { SubscriptionEventsViewModel() }
            viewModel { SubscriptionsListViewModel(get(), get(), get()) }
            // Parameters are destructured by position from the caller's parametersOf, so the
            // caller must pass code, type and name in that order with these types.
            viewModel { (instrumentCode: BigDecimal, providedInstrumentType: String, instrumentName: String) ->
                SubscriptionViewModel(
                    dispatcherProvider = get(),
                    repository = get(),
                    instrumentPriceInteractor = get(),
                    priceFormatter = get(),
                    providedInstrumentType = providedInstrumentType,
                    providedInstrumentCode = instrumentCode,
                    providedInstrumentName = instrumentName
                )
            }
        }
    }
}
