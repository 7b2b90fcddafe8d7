/*
 * Builds a screen's Cells from a RaldaNex model. It makes one header list of option cells per
 * filter for bottom sheets, keyed by filter id. It also makes a banner list, one dated group of
 * product cells per event, and an empty-state cell when there are no event groups. Clicks on the
 * built cells become ScreenAction values sent to the onAction given to create, so each result
 * reports to the callback it was built with.
 */
package inv.feature.raldanex.presentation

import android.net.Uri
import androidx.activity.s_2
import cellbuilders.SectionBuilder
import app.cells.Cell
import app.cells.HeaderedItemList
import app.views2.EmptyViewData
import inv.feature.raldanex.presentation.cells.BannerListCell
import inv.feature.raldanex.presentation.cells.DateHeaderCell
import inv.feature.raldanex.presentation.cells.EmptyEventsCell
import inv.feature.raldanex.presentation.cells.FilterValueTextCell
import inv.feature.raldanex.presentation.cells.HeaderCell
import inv.feature.raldanex.presentation.cells.ProductCell
import app.raldanex.CheckedFilter
import app.raldanex.RaldaNex
import app.models.banner.Banner
import app.models.banner.SecurityData
import app.raldanex.state.Cells
import app.raldanex.state.DrawableResolver
import app.raldanex.state.ThemedDrawableLoader
import ru.melrano.investor.R

public class RaldaNexCellFactory(
    private val resources: ThemedDrawableLoader,
    private val colorResolver: DrawableResolver,
) {

    public fun create(payouts: RaldaNex, onAction: (ScreenAction) -> Unit): Cells {
        // associateTo puts into the map in filter order, so when two filters share an id the later
        // one's group replaces the earlier.
        val bottomSheetCells = payouts.filters.associateTo(mutableMapOf()) { filter ->
            val group = HeaderedItemList().apply {
                header = HeaderCell(filter.value, null, null)
                // The divider is hidden only on the last option, so three options give dividers
                // under the first two.
                filter.content.values.forEachIndexed { index, filterValue ->
                    SectionBuilder.add(
                        this,
                        FilterValueTextCell(
                            filterId = filter.id,
                            text = filterValue.frontValue,
                            filterContent = filterValue.content,
                            dividerVisible = index != filter.content.values.lastIndex,
                            onClick = { id, value ->
                                val checkedFilter = CheckedFilter(id, value)
                                if (value != "custom") {
                                    // Any value other than "custom" is applied at once.
                                    onAction(ScreenAction.FilterValueSelected(checkedFilter))
                                } else {
                                    // The "custom" value opens the date picker and passes along
                                    // the same CheckedFilter instead of applying it.
                                    onAction(ScreenAction.ShowDatePicker(checkedFilter))
                                }
                            }
                        )
                    )
                }
            }
            filter.id to group
        }

        // A missing icon or icon name gives resource id 0, and a missing icon or color gives tint
        // 0.
        val banners = payouts.banners.map { bannerVO ->
            Banner(
                title = bannerVO.title,
                icon = bannerVO.icon?.name?.let(colorResolver::getResourceId) ?: 0,
                description = bannerVO.description,
                deeplink = bannerVO.deeplink,
                iconTint = bannerVO.icon?.color?.let { it.toColor() } ?: 0,
            )
        }

        // This is the first checked filter with id "filter.account" whose current value matches
        // one of its options' frontValue. Otherwise it is null, and every agreement below is null.
        val accountFilter = payouts.filters.filter { it.checked }.firstOrNull {
            it.id == "filter.account"
                    && it.content.values.any { filterValue ->
                filterValue.frontValue == it.value
            }
        }

        val eventCells = payouts.events.map { eventVO ->
            HeaderedItemList().apply {
                header = DateHeaderCell(eventVO.date)
                addAll(eventVO.securities.map { security ->
                    val agreement = accountFilter?.content?.values?.find {
                        it.frontValue == accountFilter.value
                    }?.content

                    val securityData = SecurityData(
                        reference = security.reference,
                        couponId = security.couponId,
                        agreement = agreement,
                        isin = security.isin,
                    )

                    // Text styles are picked by TextColor ordinal
                    ProductCell(
                        security.logo,
                        title = security.name,
                        subtitle = security.type,
                        security.state?.text,
                        when (security.state?.color?.ordinal) {
                            // A null state or color gives a null ordinal and falls to the
                            // secondary style, as do ordinal 0 and ordinals of 4 or more.
                            1 -> R.style.TextAppearance_DS_Footnote1_Brand
                            2 -> R.style.TextAppearance_DS_Footnote1
                            3 -> R.style.TextAppearance_DS_Footnote1_Warning
                            else -> R.style.TextAppearance_DS_Footnote1_Secondary
                        },
                        security.amount.text,
                        when (security.amount.color.ordinal) {
                            // The amount mapping differs from the footnotes. Ordinals 0 and 2 give
                            // plain Body1, and 4 gives secondary.
                            1 -> R.style.TextAppearance_DS_Body1_Brand
                            3 -> R.style.TextAppearance_DS_Body1_Warning
                            4 -> R.style.TextAppearance_DS_Body1_Secondary
                            else -> R.style.TextAppearance_DS_Body1
                        },
                        security.quantityText.text,
                        when (security.quantityText.color.ordinal) {
                            // The quantity uses the same ordinal mapping as the state text above.
                            1 -> R.style.TextAppearance_DS_Footnote1_Brand
                            2 -> R.style.TextAppearance_DS_Footnote1
                            3 -> R.style.TextAppearance_DS_Footnote1_Warning
                            else -> R.style.TextAppearance_DS_Footnote1_Secondary
                        },
                        securityData,
                        { s ->
                            onAction(
                                ScreenAction.ShowOperationDetails(
                                    reference = s.reference,
                                    couponId = s.couponId,
                                    agreement = s.agreement,
                                    isin = s.isin
                                )
                            )
                        },
                    )
                })
            }
        }

        // The click handler ignores its first String argument and parses only the deeplink into a
        // Uri.
        val bannerListCell = BannerListCell(
            banners,
            resources,
            null,
            { _: String, deeplink: String ->
                onAction(ScreenAction.OpenDeeplink(Uri.parse(deeplink)))
            },
            12
        )

        // The banner list always comes first, even when there are no banners, followed by the
        // event groups in the model's order.
        val cells = mutableListOf<Cell>(bannerListCell, *eventCells.toTypedArray())

        val emptyEvents = payouts.emptyEvents
        // The empty state appears only when the model supplies emptyEvents and there are no events
        // at all. An event with no securities still counts as a group and suppresses it.
        if (emptyEvents != null && eventCells.isEmpty()) {
            cells.add(
                EmptyEventsCell(
                    EmptyViewData(
                        title = emptyEvents.title.orEmpty(),
                        emptyEvents.description,
                        emptyEvents.icon?.let(colorResolver::getResourceId) ?: 0
                    )
                )
            )
        }
        // The main cell list is paired with the per-filter bottom sheet groups built at the start.
        return Cells(cells, bottomSheetCells)
    }
}
