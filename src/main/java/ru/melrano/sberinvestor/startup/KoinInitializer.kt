/*
 * Starts the app's global Koin container and returns the resulting Koin instance as this
 * initializer's result. runScoped calls startKoin, registers the given Context, turns definition
 * overriding off and then loads the one module built by providers(). That module holds three
 * definitions: Resources fetched again on every request, a single AppVersion built from a version
 * string cut at its first dash, and a single map of feature implementations keyed by each
 * feature's qualifier under the name "features". The init block fills initializerDependencies with
 * the TimberInitializer and WorkManagerInitializer classes when the object is constructed, before
 * runScoped can be invoked on it.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import androidx.work.WorkManagerInitializer
import inv.core.android.di.CoreLibraryImpl
import inv.di.FeatureImpl
import inv.feature.auth.analytics.impl.di.AuthAnalyticsFeatureImpl
import inv.feature.auth.toggles.di.AuthToggleFeatureImpl
import inv.feature.feed.toggles.di.FeedTogglesFeatureImpl
import inv.feature.help.impl.di.HelpToggleFeatureImpl
import inv.feature.portfolio.core.impl.di.PortfolioToggleFeatureImpl
import inv.library.navigation.api.di.NavigationLibraryImpl
import inv.netcore.di.NetworkCoreLibraryImpl
import inv.library.toggles.impl.di.TogglesLibraryImpl
import inv.feature.auth.main.di.AppAuthMainFeatureImpl
import inv.feature.auth.main.di.AuthMainFeatureModule
import ru.melrano.sberinvestor.di.AppFeatureImpl
import application.ApplicationFeatureImpl
import inv.library.config.impl.di.ConfigLibraryImpl
import inv.library.config.store.di.ConfigStoreLibraryImpl
import inv.parser.di.ParserLibraryImpl
import inv.library.analytics.impl.di.AnalyticsLibraryImpl
import inv.feature.auth.session.impl.di.AuthSessionFeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.library.auth.impl.di.AuthLibraryImpl
import inv.library.auth.session.di.AuthSessionLibraryImpl
import inv.library.cache.impl.di.CacheLibraryImpl
import chat.di.ChatKoinFeatureImpl
import inv.feature.chat.impl.di.ChatFeatureImpl
import inv.library.coordinator.data.di.CoordinatorDataLibraryImpl
import inv.feature.entrypoint.di.EntrypointFeatureImpl
import inv.feature.favorites.impl.di.FavoritesFeatureImpl
import inv.feature.forts.fut.info.impl.di.FortsFutFeatureImpl
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.library.push.impl.di.PushLibraryImpl
import inv.feature.qualeno.impl.di.QualeNoFeatureImpl
import inv.feature.sbercmsservice.impl.di.SberCmsServiceFeatureImpl
import inv.feature.user.impl.di.UserFeatureImpl
import inv.library.notification.readunread.impl.di.NotificationReadUnreadLibraryImpl
import inv.feature.auth.core.impl.di.AuthCoreFeatureImpl
import inv.feature.auth.token.impl.di.AuthTokenFeatureImpl
import inv.feature.beta.impl.di.BetaFeatureImpl
import inv.feature.inappupdate.impl.di.InAppUpdateFeatureImpl
import inv.feature.stories.impl.di.StoriesFeatureImpl
import inv.feature.subscription.impl.di.SubscriptionFeatureImpl
import inv.feature.user.impl.di.UserPreferencesFeatureImpl
import inv.library.coordinator.interceptor.di.CoordinatorInterceptorLibraryImpl
import inv.storage.di.StorageLibraryImpl
import inv.feature.auth.biometric.di.AuthBiometricFeatureImpl
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl
import inv.feature.auth.service.di.AuthServiceFeatureImpl
import inv.feature.chat.impl.di.ChatDataFeatureImpl
import inv.feature.infoservice.common.di.InfoserviceCommonLibraryImpl
import inv.network.di.NetworkLibraryImpl
import inv.feature.portfolio.analytics.impl.di.PortfolioAnalyticsFeatureImpl
import inv.feature.portfolio.pref.impl.di.PortfolioConfigFeatureImpl
import inv.feature.portfolio.pref.impl.di.PortfolioPreferencesDataFeatureImpl
import inv.feature.portfolio.manager.di.PortfolioSectionManagerFeatureImpl
import inv.feature.peldeza.impl.di.PeldeZaFeatureImpl
import inv.feature.servicebanners.impl.di.ServiceBannersFeatureImpl
import inv.feature.welsaria.impl.di.WelsaRiaFeatureImpl
import ru.melrano.sberinvestor.di.DeeplinkFeatureImpl
import inv.feature.feed.analytics.impl.di.FeedAnalyticsFeatureImpl
import inv.feature.instrument.data.impl.di.InstrumentFeatureImpl
import inv.library.notification.impl.di.NotificationLibraryImpl
import inv.feature.login.impl.di.AppLoginFeatureImpl
import inv.library.bms.impl.di.BmsLibraryImpl
import inv.feature.infoservice.elrano.impl.di.ElraNoFeatureImpl
import inv.feature.market.search.impl.di.MarketSearchFeatureImpl
import inv.library.composite.di.CompositeLibraryImpl
import inv.feature.portfolio.pref.impl.di.PortfolioPreferencesFeatureImpl
import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.portfolio.core.impl.di.PortfolioCoreFeatureImpl
import inv.networkmock.interceptor.di.NetworkMockLibraryImpl
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.login.impl.di.LoginFeatureImpl
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import inv.accessibility.di.AccessibilityLibraryImpl
import inv.feature.bpi.impl.di.BpiFeatureImpl
import inv.library.coordinator.impl.di.CoordinatorLibraryImpl
import inv.feature.feed.core.impl.di.FeedCoreFeatureImpl
import inv.file.saver.di.FileSaverLibraryImpl
import inv.feature.history.impl.di.HistoryOperationsStorageFeatureImpl
import inv.feature.infoservice.elrano.instrument.di.ElraNoInstrumentFeatureImpl
import inv.feature.instrument.coupons.di.InstrumentDetailCouponsFeatureImpl
import inv.feature.instrument.list.composite.impl.di.InstrumentListCompositeFeatureImpl
import inv.library.logger.impl.di.LoggerLibraryImpl
import inv.feature.market.promo.di.MarketCalsaNorFeatureImpl
import inv.feature.market.filters.impl.di.MarketFiltersFeatureImpl
import inv.pdf.viewer.di.PdfViewerLibraryImpl
import inv.feature.portfolio.payouts.di.PortfolioUpcomingPayoutsFeatureImpl
import inv.feature.promotions.referral.impl.di.PromotionsReferralFeatureImpl
import inv.feature.market.indicators.di.StockIndicatorsFeatureImpl
import inv.feature.tutorials.core.di.TutorialsCoreFeatureImpl
import inv.feature.market.analytics.impl.di.MarketAnalyticsFeatureImpl
import inv.feature.market.section.manager.di.MarketSectionManagerFeatureImpl
import inv.feature.market.toggles.di.MarketTogglesFeatureImpl
import inv.feature.velnotro.impl.di.VelnoTroDiModule
import inv.feature.obbebex.detail.impl.di.ObbeBexDetailFeatureImpl
import inv.feature.portfolio.main.composite.common.di.PortfolioMainCompositeCommon
import inv.feature.infoservice.research.impl.di.ResearchFeatureImpl
import inv.feature.infoservice.core.di.InfoserviceCoreLibraryImpl
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.infoservice.forecast.impl.di.ForecastFeatureImpl
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.instrument.dividend.di.InstrumentDividendFeatureImpl
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.portfolio.agreements.di.PortfolioTotalAgreementsFeatureImpl
import inv.feature.tradingtime.impl.di.TradingTimeFeatureImpl
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.article.di.TutorialsArticleFeatureImpl
import inv.feature.history.impl.di.HistoryFeatureImpl
import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.market.welvelio.di.MarketWelveLioFeatureImpl
import inv.feature.market.main.di.MarketMainFeatureImpl
import inv.feature.market.newon.exchange.di.MarketNewOnExchangeFeatureImpl
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.portfolio.main.di.PortfolioMainFeatureImpl
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.tutorials.feedback.impl.di.TutorialsFeedbackFeatureImpl
import inv.feature.tutorials.library.impl.di.TutorialsLibraryFeatureImpl
import inv.feature.instrument.dom.di.InstrumentDomFeatureImpl
import inv.feature.instrument.news.di.InstrumentNewsFeatureImpl
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import inv.feature.infoservice.welvelio.coreui.di.WelveLioCoreUi
import inv.feature.infoservice.welvelio.impl.di.WelveLioFeatureImpl
import inv.feature.market.instrumentlist.impl.di.MarketInstrumentListFeatureImpl
import inv.feature.briritia.impl.di.BririTiaFeatureImpl
import inv.player.di.MediaPlayerLibraryImpl
import inv.feature.tutorials.term.di.TutorialsTermFeatureImpl
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.portfolio.main.composite.impl.di.PortfolioPluginFeatureImpl
import inv.feature.instrument.history.di.InstrumentHistoryFeatureImpl
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.promo.screen.impl.di.PromoScreensFeatureImpl
import inv.feature.replenishment.impl.di.ReplenishmentFeatureImpl
import inv.workflow.engine.impl.di.WorkflowEngineFeatureImpl
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.workflow.widgets.impl.di.WorkflowWidgetsFeatureImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.melrano.sberinvestor.startup.base.TracedInitializer
import app.version.AppVersion

/**
 * Инициализация di контейнера.
 */
class KoinInitializer : TracedInitializer<Koin>() {

    /**
     * Runs at construction, so the dependency list from the base class is already filled by the
     * time anything reads it or calls runScoped; each += adds one class reference to it.
     */
    init {
        // The dependency is given as a class reference, not an instance, so nothing in this class
        // constructs TimberInitializer; how and when it runs is decided by whatever reads
        // initializerDependencies.
        initializerDependencies += TimberInitializer::class
        // WorkManagerInitializer is the AndroidX Startup initializer that sets up WorkManager with
        // its default configuration; here it is only declared as a dependency by class, in the
        // same way as the line above.
        initializerDependencies += WorkManagerInitializer::class
    }

    /**
     * Builds the container and hands it back; the return type matches the Koin type argument given
     * to TracedInitializer. Because startKoin sets the process-wide Koin context, this can succeed
     * only once while that context is running: a second call would throw from startKoin instead of
     * building a second container.
     */
    override fun runScoped(context: Context): Koin {
        // startKoin runs the configuration block in order and returns the KoinApplication; .koin
        // takes the Koin instance from it, the same one that later global lookups resolve against.
        val koin = startKoin {
            // Registers the passed Context in the container; the Resources factory below calls
            // androidContext() each time it is resolved, so without this line any request for
            // Resources would fail at that moment.
            androidContext(context)
            // Set before providers() so the module declared there is loaded with overriding off:
            // if two definitions in it shared a type and qualifier, loading would fail instead of
            // the later one quietly replacing the earlier one.
            allowOverride(false)
            // Loads the one module from providers(); single definitions are created on first
            // request by default, so the features list and its map are not built here but when the
            // "features" map is first asked for.
            providers()
        }.koin
        koin.loadModules(listOf<FeatureImpl>().map { it.createModule() }, allowOverride = true)
        koin.loadModules(emptyList(), allowOverride = true)
        return koin
    }

    /**
     * Extension on KoinApplication so it can call modules() directly inside the startKoin block;
     * it is private and only called from runScoped, after androidContext and allowOverride have
     * been applied.
     */
    private fun KoinApplication.providers() {
        // Loads one module holding a factory for Resources, which asks androidContext() for
        // resources on each get, and two singletons. The AppVersion string has every match of the
        // regex "-.*$" removed, which cuts from the first dash to the end: "2.7.1" has no dash and
        // stays "2.7.1", while a string like "2.7.1-rc2" would become "2.7.1". Being a single,
        // that AppVersion is built once and shared by every consumer.
        modules(
            module {
                // Resources
                factory { androidContext().resources }

                // Version name without the suffix after the first "-"
                single { AppVersion("2.7.1".replace("-.*\$".toRegex(), "")) }

                // A singleton under the string qualifier "features": a consumer must ask for a Map
                // with named("features") to get it, and the map is built once on the first such
                // request and then shared. Entries reached through instance, INSTANCE or Instance
                // are still FeatureImpl values, so the list holds only one kind of element;
                // inv.analytics.di.AnalyticsLibraryImpl is written out in full because a different
                // AnalyticsLibraryImpl is already imported by its short name.
                single(named("features")) {
                    // associateBy turns the list into a LinkedHashMap from each feature's
                    // qualifier to the feature and keeps the list order for iteration. If two
                    // features returned the same qualifier, the later one would replace the
                    // earlier without any error, since Koin's override rule does not look inside
                    // this map: for A and C both keyed q1 and B keyed q2, the list [A, B, C] gives
                    // {q1 to C, q2 to B}. An empty list would give an empty map.
                    listOf<FeatureImpl>(
                        AccessibilityLibraryImpl,
                        AnalyticsLibraryImpl,
                        AppFeatureImpl,
                        ApplicationFeatureImpl,
                        AppLoginFeatureImpl,
                        AuthAnalyticsFeatureImpl.instance,
                        AuthBiometricFeatureImpl,
                        AuthCacheFeatureImpl,
                        AuthCoreFeatureImpl,
                        AuthToggleFeatureImpl,
                        AuthMainFeatureModule,
                        AuthTokenFeatureImpl.instance,
                        AuthServiceFeatureImpl,
                        AuthSessionFeatureImpl,
                        AppAuthMainFeatureImpl,
                        AuthCompatFeatureImpl,
                        AuthLibraryImpl,
                        AuthSessionLibraryImpl,
                        BetaFeatureImpl,
                        BmsLibraryImpl,
                        BpiFeatureImpl.instance,
                        BririTiaFeatureImpl.instance,
                        CacheLibraryImpl,
                        ChatDataFeatureImpl,
                        ChatKoinFeatureImpl,
                        ChatFeatureImpl,
                        CollectionFeatureImpl,
                        CompositeLibraryImpl,
                        ConfigLibraryImpl,
                        ConfigStoreLibraryImpl,
                        CoordinatorDataLibraryImpl,
                        CoordinatorInterceptorLibraryImpl,
                        CoordinatorLibraryImpl,
                        CoreLibraryImpl,
                        CyvoNiaFeatureImpl,
                        DcmInitialInfoFeatureImpl,
                        DeeplinkFeatureImpl,
                        ElraNoFeatureImpl.instance,
                        ElraNoInstrumentFeatureImpl,
                        EntrypointFeatureImpl,
                        FavoritesFeatureImpl,
                        FeedAnalyticsFeatureImpl,
                        FeedCompositeFeatureImpl,
                        FeedCoreFeatureImpl.Instance,
                        FeedMainFeatureImpl,
                        FeedTogglesFeatureImpl,
                        FileSaverLibraryImpl.instance,
                        ForecastFeatureImpl,
                        FortsFutFeatureImpl,
                        HelpFaqFeatureImpl,
                        HelpFeatureImpl,
                        HelpToggleFeatureImpl,
                        HistoryFeatureImpl,
                        HistoryOperationsStorageFeatureImpl,
                        InAppUpdateFeatureImpl,
                        InfoserviceCommonLibraryImpl,
                        inv.analytics.di.AnalyticsLibraryImpl,
                        InfoserviceCoreLibraryImpl,
                        InstrumentDetailCouponsFeatureImpl,
                        InstrumentDetailMainFeatureImpl,
                        InstrumentDetailOverviewFeatureImpl,
                        InstrumentDividendFeatureImpl,
                        InstrumentDomFeatureImpl,
                        InstrumentFeatureImpl,
                        InstrumentHistoryFeatureImpl,
                        InstrumentListCompositeFeatureImpl,
                        InstrumentNewsFeatureImpl,
                        IpoFeatureImpl,
                        IpoTradeFeatureImpl,
                        LoggerLibraryImpl,
                        LoginFeatureImpl,
                        MarketAnalyticsFeatureImpl,
                        MarketCalsaNorFeatureImpl,
                        MarketFiltersFeatureImpl,
                        MarketInstrumentListFeatureImpl,
                        MarketMainCompositeFeatureImpl,
                        MarketMainFeatureImpl,
                        MarketNewOnExchangeFeatureImpl,
                        MarketSearchFeatureImpl,
                        MarketSectionManagerFeatureImpl,
                        MarketTogglesFeatureImpl,
                        MarketWelveLioFeatureImpl,
                        MediaPlayerLibraryImpl,
                        MelmeRoFeatureImpl,
                        NavigationLibraryImpl,
                        NetworkCoreLibraryImpl,
                        NetworkLibraryImpl,
                        NetworkMockLibraryImpl,
                        NotificationLibraryImpl,
                        ObbeBexDetailFeatureImpl,
                        ParserLibraryImpl,
                        PdfViewerLibraryImpl,
                        PortfolioAnalyticsFeatureImpl,
                        PortfolioCalsaNorFeatureImpl,
                        PortfolioConfigFeatureImpl,
                        PortfolioCoreFeatureImpl,
                        PortfolioMainCompositeCommon,
                        PortfolioMainCompositeFeatureImpl,
                        PortfolioMainFeatureImpl,
                        PortfolioPreferencesDataFeatureImpl,
                        PortfolioPreferencesFeatureImpl,
                        PortfolioSectionManagerFeatureImpl,
                        PortfolioSettingsFeatureImpl.instance,
                        PortfolioToggleFeatureImpl,
                        PeldeZaFeatureImpl,
                        PortfolioTotalAgreementsFeatureImpl,
                        PortfolioUpcomingPayoutsFeatureImpl,
                        ProfileFeatureImpl.INSTANCE,
                        PromoScreensFeatureImpl,
                        PromotionsFeatureImpl,
                        PromotionsReferralFeatureImpl,
                        PushLibraryImpl,
                        QualeNoFeatureImpl,
                        RaldaNexFeatureImpl,
                        RecommendationsFeatureImpl.instance,
                        ReplenishmentFeatureImpl.INSTANCE,
                        ResearchFeatureImpl.instance,
                        SberCmsServiceFeatureImpl,
                        ServiceBannersFeatureImpl,
                        SolleVelFeatureImpl,
                        StockIndicatorsFeatureImpl,
                        StorageLibraryImpl,
                        StoriesFeatureImpl,
                        SubscriptionFeatureImpl,
                        TogglesLibraryImpl,
                        TradingTimeFeatureImpl,
                        TutorialsArticleFeatureImpl,
                        TutorialsCoreFeatureImpl,
                        TutorialsFeatureImpl,
                        TutorialsFeedbackFeatureImpl,
                        TutorialsLibraryFeatureImpl,
                        TutorialsTermFeatureImpl,
                        VelnoTroBuybacksDiModule.INSTANCE,
                        VelnoTroDiModule.INSTANCE,
                        VelnoTroMeetingFeatureModule.INSTANCE,
                        VelnoTroReportsDi.INSTANCE,
                        WelsaRiaFeatureImpl,
                        UserPreferencesFeatureImpl,
                        UserFeatureImpl.instance,
                        NotificationReadUnreadLibraryImpl,
                        WelsaRiaUIFeatureImpl,
                        WelveLioCoreUi,
                        WelveLioFeatureImpl,
                        PortfolioPluginFeatureImpl,
                        WorkflowEngineFeatureImpl,
                        WorkflowWidgetsFeatureImpl
                    ).associateBy { it.qualifier }
                }
            }
        )
    }
}
