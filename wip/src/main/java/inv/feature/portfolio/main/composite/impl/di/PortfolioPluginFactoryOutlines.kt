package inv.feature.portfolio.main.composite.impl.di

import app.section.ComponentRenderer
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection
import obbebex.ObbeBexDetailRepository
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ButtonSectionRenderer
import app.feed.sections2.ChipsSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder

// Moved unchanged out of portfolioPluginFactory (inv/feature/portfolio/main/composite/impl/di/PortfolioPluginFactory.kt):
// every section binding of the portfolio plugin but the corporate actions, gifts, payments, manual, buttons and simple
// item ones, since their renderers build portfolio section delegates still listed (assets, stories, banner,
// margin status). Each goes back into the plugin's sections list when its delegate comes in.

internal val portfolioPluginSectionsOutlines =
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
                        scope.get<ComponentRenderer>(
                            ObbeBexDetailRepository::class,
                            StringQualifier("MARGIN_TRADE_DETAIL")
                        )
                    )
                )
    )
