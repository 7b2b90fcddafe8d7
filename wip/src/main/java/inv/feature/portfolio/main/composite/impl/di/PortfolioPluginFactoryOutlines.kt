package inv.feature.portfolio.main.composite.impl.di

import app.section.ComponentRenderer
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import obbebex.ObbeBexDetailRepository
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder

// Moved unchanged out of portfolioPluginFactory (inv/feature/portfolio/main/composite/impl/di/PortfolioPluginFactory.kt):
// every section binding of the portfolio plugin but the corporate actions, gifts, payments, manual, buttons, simple
// item, stories and banner ones, since their renderers build portfolio section delegates still listed (assets,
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
