package inv.feature.portfolio.main.composite.impl.di

import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder

// Moved unchanged out of portfolioPluginFactory (inv/feature/portfolio/main/composite/impl/di/PortfolioPluginFactory.kt):
// every section binding of the portfolio plugin but the corporate actions, gifts, payments, manual, buttons, simple
// item, stories, banner and margin status ones, since their renderers build portfolio section delegates still listed
// (assets). Each goes back into the plugin's sections list when its delegate comes in.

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
    )
