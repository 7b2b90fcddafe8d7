/*
 * Loads the gifts for an instrument, publishes them once as promotions, then republishes them
 * mapped against each later watched result.
 */
package inv.feature.instrument.overview.presentation

import app.instrument4.InstrumentDetail
import app.result2.LoadResult
import inv.feature.promotions.api.domain.model.GiftInstrument

internal suspend fun InstrumentDetailOverviewViewModel.updatePromotionState(
  item: InstrumentDetail,
) {
  // Without an initial result nothing is published or watched, while an empty gift list makes
  // requireNotNull throw.
  val result = bondRepository.loadItemFlow(item.exchangeKey) ?: return
  // Only the first gift is shown unless several gifts are enabled
  val gifts = requireNotNull(
    resourceProvider.fetchGifts(item, result)
      .takeIf { it.isNotEmpty() }
      ?.let { if (!promotionFlags.getMultiInstrumentReviewGift()) it.take(1) else it }
  )
  val promotions = gifts.map(dispatchers::convert)
  listFlow.value = LoadResult(promotions)

  // Gifts stay fixed from the first load, and getOrThrow ends collection on a failed result.
  bondRepository.watchResultFlow(item.exchangeKey)
    .collect { result ->
      val updatedPromotions = resourceProvider.mapGifts(gifts, result.getOrThrow())
        .map { dispatchers.convert(it as GiftInstrument) }
      listFlow.value = LoadResult(updatedPromotions)
    }
}
