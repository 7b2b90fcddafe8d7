package inv.feature.portfolio.main.composite.impl.di

import app.section.ComponentRenderer
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioGiftsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioPaymentsSection
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSettingsMenu
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import obbebex.ObbeBexDetailRepository
import app.feed.sections2.BlockSectionRenderer
import app.feed.sections2.ContentSectionRenderer2
import app.feed.sections2.FeedSectionBinder
import app.feed.sections2.PublicationSectionBinder

// Moved unchanged out of portfolioPluginFactory (inv/feature/portfolio/main/composite/impl/di/PortfolioPluginFactory.kt):
// every section binding of the portfolio plugin but the corporate actions one (portfolio.velnoTro), since their
// renderers build portfolio section delegates still listed (assets, gifts, payments, manual,
// buttons, settings menu, margin status). Each goes back into the plugin's sections list when its delegate comes in.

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
