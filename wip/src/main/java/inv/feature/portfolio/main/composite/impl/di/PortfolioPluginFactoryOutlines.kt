package inv.feature.portfolio.main.composite.impl.di

import app.section.ComponentRenderer
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import obbebex.ObbeBexDetailRepository
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder

// Moved unchanged out of portfolioPluginFactory (inv/feature/portfolio/main/composite/impl/di/PortfolioPluginFactory.kt):
// the margin status binding (the portfolio and assets, corporate actions, gifts, payments, manual, buttons, simple
// item, stories and banner ones are back), since its renderer builds a portfolio section delegate still listed.
// It goes back into the plugin's sections list when its delegate comes in.

internal val portfolioPluginSectionsOutlines =
    listOf(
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
