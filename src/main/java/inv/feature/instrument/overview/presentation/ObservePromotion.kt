/*
 * Collects the view model's list state into a PromotionListCollector bound to this fragment.
 */
package inv.feature.instrument.overview.presentation

/**
 * Observes the promotion state.
 */
internal suspend fun InstrumentDetailOverviewFragment.observePromotion() {
    viewModel.listState.collect(PromotionListCollector(this))
}
