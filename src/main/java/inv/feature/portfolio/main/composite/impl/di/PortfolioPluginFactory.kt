package inv.feature.portfolio.main.composite.impl.di

import app.section.ComponentRenderer
import app.section.ConstantComponentFactory
import plugin.CompositePlugin
import plugin.ScreenBinding
import plugin.SectionBinding
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioGiftsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioPaymentsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioScreen
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ButtonSectionRenderer
import app.feed.sections2.ChipsSectionRenderer
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import obbebex.ObbeBexDetailRepository
import app.json2.AssignableAdapterFactory
import app.json2.JoinedAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.feed.sections2.ContentSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder
import app.feed.sections2.PublicationSectionBinder
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSettingsMenu

/**
 * Builds one plugin that describes the whole portfolio composite. The second lambda argument is
 * unused. All four screen keys map to the same PortfolioScreen class, so those screens differ only
 * by their key string. Sections are matched by string key, and one class can serve several keys:
 * PortfolioSection is bound to both "portfolio.portfolio" and "portfolio.assets". These keys are
 * plain strings, so nothing checks them at compile time against whatever produces them. Most
 * renderers are built here with a fixed numeric argument and wrapped in ConstantComponentFactory.
 * The margin-trade renderer is instead resolved from the scope with StringQualifier("MARGIN_TRADE_DETAIL").
 * Koin throws if no matching definition is loaded, so creating the plugin fails when the
 * margin-trade module is absent, not later when that section appears. Every section of the plugin is bound.
 */
internal fun portfolioPluginFactory(): (Scope, ParametersHolder) -> CompositePlugin =
    { scope, _ ->
        CompositePlugin(
            screens =
            listOf(
                ScreenBinding(PortfolioScreen::class.java, "AGGREGATION"),
                ScreenBinding(PortfolioScreen::class.java, "BROKERAGE"),
                ScreenBinding(PortfolioScreen::class.java, "IIS"),
                ScreenBinding(PortfolioScreen::class.java, "PORTFOLIOMENU"),
            ),
            sections =
            listOf(
                SectionBinding(
                    PortfolioSection::class.java,
                    "portfolio.portfolio",
                    ConstantComponentFactory(BlockSectionRenderer(5))
                ),
                SectionBinding(
                    PortfolioSection::class.java,
                    "portfolio.assets",
                    ConstantComponentFactory(BlockSectionRenderer(5))
                ),
                SectionBinding(
                    PortfolioVelnoTroSection::class.java,
                    "portfolio.velnoTro",
                    ConstantComponentFactory(ContentSectionRenderer(4))
                ),
                SectionBinding(
                    PortfolioGiftsSection::class.java,
                    "portfolio.gifts",
                    ConstantComponentFactory(ContentSectionRenderer2(2))
                ),
                SectionBinding(
                    PortfolioPaymentsSection::class.java,
                    "portfolio.payments",
                    ConstantComponentFactory(FeedSectionBinder(5))
                ),
                SectionBinding(
                    PortfolioTutorialSection::class.java,
                    "portfolio.manual",
                    ConstantComponentFactory(PublicationSectionBinder(4))
                ),
                SectionBinding(
                    PortfolioButtonsSection::class.java,
                    "portfolio.buttons",
                    ConstantComponentFactory(FeedSectionBinder(4))
                ),
                SectionBinding(
                    PortfolioSettingsMenu::class.java,
                    "portfolio.simpleItem",
                    ConstantComponentFactory(ContentSectionRenderer2(3))
                ),
                SectionBinding(
                    PortfolioStoriesSection::class.java,
                    "portfolio.stories",
                    ConstantComponentFactory(ButtonSectionRenderer(3))
                ),
                SectionBinding(
                    PortfolioBannerSection::class.java,
                    "portfolio.banner",
                    ConstantComponentFactory(ChipsSectionRenderer(2))
                ),
                SectionBinding(
                    PortfolioObbeBexSection::class.java,
                    "portfolio.marginStatus",
                    ConstantComponentFactory(
                        scope.get<ComponentRenderer<PortfolioObbeBexSection>>(
                            ObbeBexDetailRepository::class,
                            StringQualifier("MARGIN_TRADE_DETAIL")
                        )
                    )
                ),
            ),
            typeAdapters =
            listOf(
                AssignableAdapterFactory,
                JoinedAdapterFactory
            )
        )
    }
