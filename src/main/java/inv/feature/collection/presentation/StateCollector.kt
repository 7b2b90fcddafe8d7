/*
 * Turns each state emitted by QualeNoViewModel into cells in the delegate's item lists. A Loading
 * state reports false to updateLoading, and a Failure or successful state reports true. On
 * success, each collection preview is matched to a list by its place, given a header by its type,
 * and turned into cells by type-specific rules. A preview with no items or no type, an unmapped
 * place, or a type without a header or cells leaves the lists untouched. Clicks on the built cells
 * route back through the delegate, either to navigation or to the view model's unselectType.
 */
package inv.feature.collection.presentation

import app.cells.BindableItem
import app.cells.EmptyItem
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.cell.ExpertBuyCell
import inv.feature.techcollection.api.presentation.cell.GrowAndFallCell
import inv.feature.techcollection.api.presentation.cell.QualeNoInvestorCell
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R
import app.melrotia.InstrumentViewObject
import app.melrotia.QualeNoPreviewVO

class StateCollector(
    private val delegate: QualeNoFragmentDelegate
) : FlowCollector<LoadResult<List<QualeNoPreviewVO>>> {
    override suspend fun emit(value: LoadResult<List<QualeNoPreviewVO>>) {
        val state = value.value
        if (state is LoadResult.Loading) {
            delegate.updateLoading(isLoading = false)
        }

        if (value.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val data = state as List<QualeNoPreviewVO>
            data.forEach { collection ->
                val type = collection.type
                val items = collection.qualeNoList

                // Skipping an empty or untyped preview keeps whatever its list already shows.
                if (items.isEmpty() || type == null) return@forEach

                // Place ordinals 0 to 2 select the list at the same index, so itemLists must hold
                // at least three lists whenever such places arrive. Any other ordinal gives null,
                // and that preview is skipped.
                val itemList = when (collection.place.ordinal) {
                    0 -> delegate.itemLists[0]
                    1 -> delegate.itemLists[1]
                    2 -> delegate.itemLists[2]
                    else -> null
                }

                // Only INVESTOR, FAVORITE and GROW_AND_FALL get a header, and the last two also
                // show the header action text. Any other type yields null, which skips the
                // preview.
                val header: CollectionHeaderCell? = when (type) {
                    TechCollectionType.INVESTOR -> CollectionHeaderCell(
                        collectionType = type,
                        title = collection.title
                    )

                    TechCollectionType.FAVORITE,
                    TechCollectionType.GROW_AND_FALL -> CollectionHeaderCell(
                        collectionType = type,
                        title = collection.title,
                        actionText = delegate.fragment.getText(R.string.collection_header_action)
                    )

                    else -> null
                }

                val cells: List<BindableItem<*>>? =
                    when (collection.type) {
                        // An INVESTOR preview becomes a single cell holding the whole model. Item
                        // clicks open the market screen, ticker clicks open the collection with
                        // the given origin, and retry unselects INVESTOR in the view model.
                        TechCollectionType.INVESTOR -> QualeNoInvestorCell(
                            model = collection,
                            onItemClick = { item ->
                                delegate.openMarketScreen(
                                    place = collection.place, type = collection.type, item = item
                                )
                            },
                            onTickerClick = { origin ->
                                delegate.openCollection(
                                    place = collection.place,
                                    type = TechCollectionType.INVESTOR,
                                    origin = origin
                                )
                            },
                            onRetry = {
                                delegate.viewModel()
                                    .unselectType(TechCollectionType.INVESTOR)
                            }).let { listOf(it) }

                        // FAVORITE keeps only instruments with a price and shows them only when at
                        // least ten remain. With nine, takeIf gives null and the list is left as
                        // it was. The kept items are copied into a new ArrayList for the cell.
                        TechCollectionType.FAVORITE -> items
                            .filterIsInstance<InstrumentViewObject.InstrumentWithPriceCollectionVO>()
                            .takeIf { it.size >= 10 }?.let { filteredItems ->
                                listOf(
                                    ExpertBuyCell(items = ArrayList(filteredItems),
                                        onMoreClick = {
                                            delegate.viewModel()
                                                .unselectType(TechCollectionType.FAVORITE)
                                        },
                                        onItemClick = { item ->
                                            delegate.openMarketScreen(
                                                place = collection.place,
                                                type = collection.type,
                                                item = item
                                            )
                                        })
                                )
                            }


                        // GROW_AND_FALL gives one cell per percent-diff instrument, capped at six:
                        // eight matching items give six cells, and three give three. Each cell's
                        // own onClick unselects GROW_AND_FALL, separately from the list listener
                        // that the delegate's onCreate sets.
                        TechCollectionType.GROW_AND_FALL -> items
                            .filterIsInstance<InstrumentViewObject.InstrumentWithPercentDiffCollectionVO>()
                            .map {
                                GrowAndFallCell(
                                    item = it,
                                    onClick = {
                                        delegate.viewModel()
                                            .unselectType(TechCollectionType.GROW_AND_FALL)
                                    },
                                )
                            }
                            .take(6)

                        else -> null
                    }
                // All three parts must exist, and if any one is missing the list stays unchanged
                // for this preview.
                if (itemList != null && header != null && cells != null) {
                    itemList.let {
                        // The header is only set while the list still shows its empty placeholder
                        if (it.getHeader() is EmptyItem) {
                            it.setHeader(header)
                        }
                        // Cells are replaced on every successful emission, even when the header
                        // was kept from an earlier one.
                        it.replaceWithDiff(cells, true)
                    }
                }
            }
            // This runs once after all previews are handled, including when none of them produced
            // cells.
            delegate.updateLoading(isLoading = true)
        }

        if (state is LoadResult.Failure) {
            delegate.updateLoading(isLoading = true)
        }
    }
}
