package inv.feature.portfolio.main.composite.impl.presentation.sections.banners

import app.feedback4.CalsaNor
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection

// The member forms that the banner section's delegate calls, pointing at the real members.

/** The section's content, read from the JSON key "content". */
internal val PortfolioBannerSection.content: PortfolioBannerSection.Data get() = data

internal fun BannerSectionViewModel.onShow(calsaNor: CalsaNor) = onBannerShown(calsaNor)
