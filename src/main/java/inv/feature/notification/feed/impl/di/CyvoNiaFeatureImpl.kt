/*
 * Registers the notification feed's Koin bindings in the scope handed to FeatureImpl and lists
 * which feature APIs must be loaded first. Cell factories, converters and view models are
 * factories, so each resolution builds a new object. The remote data source, ToggleGate,
 * FeedDotStateHolder and analytics are scoped, so they are shared within one scope.
 * PushMessageMapper pulls its cell factories from this same module, so those registrations must
 * stay here with it.
 */
package inv.feature.notification.feed.impl.di

import notification.feed.analytics.CyvoNiaAnalytics
import notification.feed.analytics.CyvoNiaAnalyticsImpl
import analyticslib.AnalyticsLibraryModule
import api.FeatureApi
import apimodule.ApiModuleProvider
import app.push.cell.NotificationCellConverter
import app.push.cell.PriceChangeCellFactory
import app.push.cell.PushMessageMapper
import app.push.cell.TradingCellFactory
import common.CommonApi
import core.CoreApi
import app.settings2.FeatureToggles
import app.toggle2.ToggleGate
import inv.di.FeatureImpl
import inv.feature.notification.feed.impl.data.PushPropsGqlServiceImpl
import inv.feature.notification.feed.impl.data.TradeNotificationsRepositoryImpl
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel
import inv.feature.notification.feed.impl.presentation.viewmodel.CyvoNiaViewModel
import inv.feature.notification.feed.impl.presentation.viewmodel.NotificationsSettingsViewModel
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.api.domain.model.Type
import settings.toggle.ToggleListener
import navigation.NavigationApi
import app.di.core.ServiceModule as AccessibilityApi
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import datasource.RemoteDataSource
import app.push.CyvoNiaDotState as FeatureTogglesImpl
import app.push.FeedDotStateHolder
import app.toggle.ToggleSource
import app.toggle.CyvoNiaToggle as ToggleSourceImpl

object CyvoNiaFeatureImpl : FeatureImpl(app.di14.ServiceModule.INSTANCE) {

    /**
     * Feature APIs whose bindings this module resolves; AccessibilityApi is an import alias for
     * app.di.core.ServiceModule.
     */
    override val dependencies: List<FeatureApi> = listOf(
        CoreApi,
        AnalyticsLibraryModule,
        CommonApi,
        ApiModuleProvider,
        PushLibraryApi,
        AccessibilityApi,
        NavigationApi
    )

    override fun definitions(builder: ScopeDSL) {
        builder.factory<ToggleSource> { ToggleSourceImpl(get()) }
        // FeatureTogglesImpl is an import alias for CyvoNiaDotState, so FeatureToggles resolves to
        // that class.
        builder.factory<FeatureToggles> { FeatureTogglesImpl(get(), get()) }
        builder.factory<PriceChangeCellFactory> { PriceChangeCellFactory(get(), get()) }
        builder.factory<TradingCellFactory> { TradingCellFactory(get(), get(), get()) }
        builder.factory<NotificationCellConverter> { NotificationCellConverter(get(), get()) }
        // The String comes from the parameters given at resolution, so callers must pass it with
        // parametersOf; it becomes the last constructor argument.
        builder.factory<CyvoNiaViewModel> { (arg: String) ->
            CyvoNiaViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), arg)
        }
        // Maps each push Type to its cell builder; both universal types use
        // NotificationCellConverter, but because it is a factory each entry gets its own instance.
        builder.factory<PushMessageMapper> {
            PushMessageMapper(
                get(),
                mapOf(
                    Type.PRICE_CHANGE to get<PriceChangeCellFactory>(),
                    Type.TRADING to get<TradingCellFactory>(),
                    Type.UNIVERSAL_CAMPAIGN to get<NotificationCellConverter>(),
                    Type.UNIVERSAL_IPO_ISO to get<NotificationCellConverter>()
                ),
                get(),
                get()
            )
        }
        builder.factory<NotificationsSettingsViewModel> { NotificationsSettingsViewModel(get(), get(), get()) }
        // Scoped, so every resolution inside one scope reuses a single instance.
        builder.scoped<RemoteDataSource> { PushPropsGqlServiceImpl(get()) }
        builder.scoped<ToggleGate> { TradeNotificationsRepositoryImpl(get()) }
        builder.scoped<FeedDotStateHolder> { FeedDotStateHolder(get()) }
        builder.factory<CalendarDataPickerViewModel> { CalendarDataPickerViewModel(get()) }
        // The same scoped instance is also resolvable as a ToggleListener.
        builder.scoped<CyvoNiaAnalytics> { CyvoNiaAnalyticsImpl(get()) } bind ToggleListener::class
    }
}
