package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import app.promotion.PromotionVO
import app.promotions.model.PromotionWithGift
import common.result2.Result2
import inv.feature.portfolio.main.composite.common.PortfolioItem
import portfolio2.AccountPreferences2

/**
 * Turns the loaded promotions and the page's account preferences into what the gifts section of
 * [item] shows: the converted promotions, or Idle when there is nothing to show.
 */
@Suppress("UNCHECKED_CAST")
internal fun getPromotionsTransform(
    viewModel: GiftSectionViewModel,
    item: PortfolioItem,
): suspend (List<PromotionWithGift>, AccountPreferences2) -> Result2<List<PromotionVO>> =
    { list, prefs -> viewModel.getPromotions(list, item, prefs) as Result2<List<PromotionVO>> }
