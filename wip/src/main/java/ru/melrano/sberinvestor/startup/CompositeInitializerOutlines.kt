package ru.melrano.sberinvestor.startup

import android.content.Context
import cms.CmsBottomRenderer
import cms.CmsTopRenderer
import app.section.ConstantComponentFactory
import dailyreview.DailyReviewSectionBinder
import factory.FactoryModule
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ChipsSectionRenderer
import app.feed.sections2.FeedSectionRenderer
import app.feed.sections2.InstrumentAndHintBinder
import app.feed.sections2.PublicationSectionBinder
import inv.feature.market.main.composite.data.model.MarketScreen
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.data.model.section.DailyReviewSection
import inv.feature.market.main.composite.data.model.section.GrowAndFallSection
import inv.feature.market.main.composite.data.model.section.InstrumentListSection
import inv.feature.market.main.composite.data.model.section.InstrumentsCarouselSection
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.data.model.section.MarketNewOnExchangeSection
import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection
import inv.feature.market.main.composite.data.model.section.ReadyPortfoliosSection
import app.di.module.LibraryModule
import app.mood.section.MoodSectionRenderer
import plugin.CompositePlugin
import plugin.CompositeRegistry
import plugin.ScreenBinding
import plugin.SectionBinding
import app.composite.di.AppModuleProvider
import org.koin.core.qualifier.StringQualifier
import ru.melrano.sberinvestor.startup.base.ScopeInitializer

/**
 * Moved unchanged out of CompositeInitializer (ru/melrano/sberinvestor/startup/CompositeInitializer.kt):
 * the market plugin, whose section renderers (market/analytics2, app/feed/sections2, Mood, DailyReview,
 * currency, cms) build the market composite delegates still listed (the FactoryModule dependency and the
 * portfolio plugin (PORTFOLIO_COMPOSITE) are back in CompositeInitializer; the feed plugin,
 * FeedSectionRegistry.registry, the profile and order-screen plugins are back in CompositeInitializer). Each goes back into CompositeInitializer when its
 * renderers come in.
 */
class CompositeInitializerOutlines : ScopeInitializer<Unit>() {

    override val dependencies: List<LibraryModule> = listOf(
        AppModuleProvider,
    )

    private val compositeProvider by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CompositeRegistry>(CompositeRegistry::class, null, null)
    }

    override fun createScoped(context: Context) {
        // Market plugin: the market screen plus its section models, each paired with a serialName
        // and a renderer.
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
                        modelType = MoodAndTendenciesSection::class.java,
                        serialName = "moodAndTendencyData",
                        renderer = ConstantComponentFactory(MoodSectionRenderer()),
                    ),
                ),
            )
        )
    }

    private fun provideCompositeContainer(): CompositeRegistry = compositeProvider
}
