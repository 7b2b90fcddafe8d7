/*
 * Fills the shared CompositeRegistry with plugins that bind serial names to model classes,
 * together with cell mappers or renderers. createScoped first registers three container kinds,
 * then the market screen with its nineteen sections. It then registers four ready-made plugins:
 * the feed section registry, the qualified portfolio plugin, and the plugins returned by
 * createPlugin and createMelmeRoPlugin. Every call goes through provideCompositeContainer, which
 * returns the one lazily resolved registry, so all six registrations land in the same instance.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import inv.library.composite.container.model.HeaderCompositeContainer
import inv.library.composite.container.model.HeaderWithActionCompositeContainer
import inv.library.composite.container.model.PlainCompositeContainer
import app.composite.mapper.HeaderCellMapper
import app.composite.mapper.HeaderWithActionCellMapper
import app.composite.mapper.PlainCellMapper
import app.di.module.LibraryModule
import plugin.CompositePlugin
import plugin.ScreenBinding
import plugin.SectionBinding
import app.section.ConstantComponentFactory
import app.feed.sections2.BlockSectionRenderer
import inv.feature.market.main.composite.data.model.MarketScreen
import inv.feature.market.main.composite.data.model.section.GrowAndFallSection
import inv.feature.market.main.composite.data.model.section.MarketNewOnExchangeSection
import app.feed.sections2.ChipsSectionRenderer
import inv.feature.market.main.composite.data.model.section.ReadyPortfoliosSection
import dailyreview.DailyReviewSectionBinder
import inv.feature.market.main.composite.data.model.section.DailyReviewSection
import app.feed.sections2.PublicationSectionBinder
import inv.feature.market.main.composite.data.model.section.InstrumentsCarouselSection
import app.feed.sections2.InstrumentAndHintBinder
import inv.feature.market.main.composite.data.model.section.InstrumentListSection
import app.feed.sections2.FeedSectionRenderer
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.data.model.section.LowCostStocksSection
import app.feed.sections2.ContentSectionRenderer
import inv.feature.market.main.composite.data.model.section.ExpertBuySection
import inv.feature.market.main.composite.data.model.section.CalsaNorSection
import app.feed.sections2.ButtonSectionRenderer
import inv.feature.market.main.composite.data.model.section.InvestorPortfolioSection
import app.feed.sections2.FeedSectionBinder
import inv.feature.market.main.composite.data.model.section.CurrenciesSection
import currency.CurrencyRenderer
import cms.CmsBottomRenderer
import cms.CmsTopRenderer
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.data.model.section.SolleVelSection
import market.analytics2.OldRecommendationsRenderer
import market.analytics2.RegularBondsRenderer
import market.analytics2.RegularStocksRenderer
import market.analytics2.ThematicRenderer
import plugin.CompositeRegistry
import plugin.ContainerBinding
import provider.AppModuleProvider
import factory.FactoryModule
import org.koin.core.qualifier.StringQualifier
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import inv.feature.profile.impl.composite.createPlugin
import inv.feature.melmero.impl.di.createMelmeRoPlugin
import app.feed.sections.FeedSectionRegistry
import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection
import app.mood.section.MoodSectionRenderer

/**
 * Registers composite plugins in the CompositeRegistry at startup: shared container types, the
 * market screen with its sections, then plugins from other modules. The portfolio plugin is
 * registered (with only its corporate actions section for now), and the market plugin with all its
 * sections, then the feed, profile and order-screen plugins.
 */
class CompositeInitializer : ScopeInitializer<Unit>() {

    /**
     * Modules that must be loaded into the scope before run resolves the registry.
     */
    override val dependencies: List<LibraryModule> = listOf(
        AppModuleProvider,
        FactoryModule,
    )

    /**
     * This is Koin's get by class with a null qualifier and null parameters, so it resolves the
     * unnamed CompositeRegistry definition from this initializer's scope. The lookup runs only on
     * first access. NONE skips locking, so that first read has to come from a single thread, and
     * here it is the first provideCompositeContainer call in createScoped.
     */
    private val compositeProvider by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CompositeRegistry>(CompositeRegistry::class, null, null)
    }
    /**
     * This is the same kind of lookup, but with the PORTFOLIO_COMPOSITE string qualifier, so Koin
     * returns the CompositePlugin bound under that name rather than an unnamed one. If no such
     * named definition exists, Koin throws when createScoped first reads this field at the
     * portfolio registration.
     */
    private val portfolioComposite by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CompositePlugin>(CompositePlugin::class, StringQualifier("PORTFOLIO_COMPOSITE"), null)
    }

    /**
     * Runs six register calls in a fixed order and returns nothing. The calls are independent
     * statements, so an exception in one, such as a failed portfolio lookup, skips the remaining
     * calls, and nothing here undoes those already made.
     */
    override fun createScoped(context: Context) {
        // This plugin holds only containers; its screens and sections are empty lists. The three
        // bindings tie the serial names plain, header and headerWithAction to their container
        // model classes and cell mappers. PlainCellMapper receives 0, while the other two mappers
        // take no arguments. These containers are registered ahead of every screen and section
        // plugin in this method.
        provideCompositeContainer().register(
            CompositePlugin(
                screens = emptyList(),
                sections = emptyList(),
                containers = listOf(
                    ContainerBinding(
                        modelType = PlainCompositeContainer::class.java,
                        serialName = "plain",
                        mapper = PlainCellMapper(0),
                    ),
                    ContainerBinding(
                        modelType = HeaderCompositeContainer::class.java,
                        serialName = "header",
                        mapper = HeaderCellMapper(),
                    ),
                    ContainerBinding(
                        modelType = HeaderWithActionCompositeContainer::class.java,
                        serialName = "headerWithAction",
                        mapper = HeaderWithActionCellMapper(),
                    ),
                )
            )
        )
        // This is the market screen plugin. It has one ScreenBinding for "market", which takes no
        // renderer, and nineteen section bindings, each with a distinct serialName. Every renderer
        // is wrapped in ConstantComponentFactory. For the class-based renderers, it receives an
        // instance built once here. For CmsTopRenderer, CmsBottomRenderer and the four
        // market.analytics2 renderers, it receives the object itself. The same renderer class can
        // serve two sections with different integer arguments. For example, FeedSectionRenderer
        // gets 4 for ideasByAnalysts and 3 for expertsBuy, and BlockSectionRenderer gets 3 for
        // ups_downs and 4 for newOnExchange. Nested subtypes such as CmsMarketSection.Top and
        // .Bottom, or the three SolleVelSection variants, each get their own binding and name.
        provideCompositeContainer().register(
            CompositePlugin(
                screens = listOf(
                    ScreenBinding(
                        modelType = MarketScreen::class.java,
                        serialName = "market"
                    )
                ),
                sections = listOf(
                    SectionBinding(
                        modelType = GrowAndFallSection::class.java,
                        serialName = "ups_downs",
                        renderer = ConstantComponentFactory(BlockSectionRenderer(3)),
                    ),
                    SectionBinding(
                        modelType = MarketNewOnExchangeSection::class.java,
                        serialName = "newOnExchange",
                        renderer = ConstantComponentFactory(BlockSectionRenderer(4)),
                    ),
                    SectionBinding(
                        modelType = MoodAndTendenciesSection::class.java,
                        serialName = "moodAndTendencyData",
                        renderer = ConstantComponentFactory(MoodSectionRenderer()),
                    ),
                    SectionBinding(
                        modelType = ReadyPortfoliosSection::class.java,
                        serialName = "readyPortfolios",
                        renderer = ConstantComponentFactory(ChipsSectionRenderer(1)),
                    ),
                    SectionBinding(
                        modelType = DailyReviewSection::class.java,
                        serialName = "dailyReview",
                        renderer = ConstantComponentFactory(DailyReviewSectionBinder()),
                    ),
                    SectionBinding(
                        modelType = InstrumentsCarouselSection::class.java,
                        serialName = "instrumentsTop",
                        renderer = ConstantComponentFactory(PublicationSectionBinder(3)),
                    ),
                    SectionBinding(
                        modelType = InstrumentListSection::class.java,
                        serialName = "instrumentsBottom",
                        renderer = ConstantComponentFactory(InstrumentAndHintBinder(1)),
                    ),
                    SectionBinding(
                        modelType = MarketWelveLioSection::class.java,
                        serialName = "ideasByAnalysts",
                        renderer = ConstantComponentFactory(FeedSectionRenderer(4)),
                    ),
                    SectionBinding(
                        modelType = LowCostStocksSection::class.java,
                        serialName = "lowCostStocks",
                        renderer = ConstantComponentFactory(ContentSectionRenderer(3)),
                    ),
                    SectionBinding(
                        modelType = ExpertBuySection::class.java,
                        serialName = "expertsBuy",
                        renderer = ConstantComponentFactory(FeedSectionRenderer(3)),
                    ),
                    SectionBinding(
                        modelType = CalsaNorSection::class.java,
                        serialName = "banner",
                        renderer = ConstantComponentFactory(ButtonSectionRenderer(2)),
                    ),
                    SectionBinding(
                        modelType = InvestorPortfolioSection::class.java,
                        serialName = "profitableAssets",
                        renderer = ConstantComponentFactory(FeedSectionBinder(3)),
                    ),
                    SectionBinding(
                        modelType = CurrenciesSection::class.java,
                        serialName = "currencyData",
                        renderer = ConstantComponentFactory(CurrencyRenderer()),
                    ),
                    SectionBinding(
                        modelType = CmsMarketSection.Top::class.java,
                        serialName = "si2MarketCollectionsCMSTop",
                        renderer = ConstantComponentFactory(CmsTopRenderer),
                    ),
                    SectionBinding(
                        modelType = CmsMarketSection.Bottom::class.java,
                        serialName = "si2MarketCollectionsCMSBottom",
                        renderer = ConstantComponentFactory(CmsBottomRenderer),
                    ),
                    SectionBinding(
                        modelType = SolleVelSection.OldRecommendations::class.java,
                        serialName = "analyticRecommendations",
                        renderer = ConstantComponentFactory(OldRecommendationsRenderer),
                    ),
                    SectionBinding(
                        modelType = SolleVelSection.Regular.Bonds::class.java,
                        serialName = "solleVel.regular.bonds",
                        renderer = ConstantComponentFactory(RegularBondsRenderer),
                    ),
                    SectionBinding(
                        modelType = SolleVelSection.Regular.Stocks::class.java,
                        serialName = "solleVel.regular.stocks",
                        renderer = ConstantComponentFactory(RegularStocksRenderer),
                    ),
                    SectionBinding(
                        modelType = SolleVelSection.Thematic::class.java,
                        serialName = "solleVel.thematic",
                        renderer = ConstantComponentFactory(ThematicRenderer),
                    ),
                ),
            )
        )
        // Registers the prebuilt registry object from FeedSectionRegistry as it is; its bindings
        // are defined in that object, not in this class.
        provideCompositeContainer().register(FeedSectionRegistry.registry)
        // This is the first read of portfolioComposite, so the qualified Koin lookup happens here,
        // after the container, market and feed plugins are already registered.
        provideCompositeContainer().register(portfolioComposite)
        // Registers the plugin returned by createPlugin, imported from the profile feature
        // package; that function runs only at this point of startup.
        provideCompositeContainer().register(createPlugin())
        // Registers the plugin from createMelmeRoPlugin, the last of the six registrations.
        provideCompositeContainer().register(createMelmeRoPlugin())
    }

    /**
     * Получения реестра зарегестрированных компонентов, для последующей регистрации исходных моделей.
     */
    private fun provideCompositeContainer(): CompositeRegistry = compositeProvider
}
