/*
 * Fills the info-fields section of the IPO detail screen from the view model's details stream.
 * When the view is created, it observes details, and on each successful result it rebuilds every
 * row of the section at once with replaceItems. Which rows appear depends on three things: the
 * oferta feature toggle, whether the state carries oferta data, and whether that data has a
 * banner. getTitleResId picks the optional heading from the product type. Results that are not
 * successful are ignored, so the section keeps whatever rows it last showed.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailInfoFieldCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailInfoPropertyFieldCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailOfertaBannerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import ru.melrano.investor.R
import app.ipo.state.IpoDetailViewState
import ipoconfig.IpoFeatureToggles as FeatureToggles

/**
 * Delegate attached to IpoDetailFragment that owns only the INFO_FIELDS section. It reads the view
 * model and feature toggles through the base FragmentDelegate helpers and reaches the fragment for
 * strings, dimensions and the section adapter.
 */
class IpoDetailInfoFieldFragmentDelegate (
    fragment: IpoDetailFragment
) : FragmentDelegate<IpoDetailFragment>(fragment = fragment) {

    /**
     * Source of the details stream observed in onViewCreated. It is obtained through the base
     * delegate's viewModel() helper.
     */
    private val viewModel: IpoDetailViewModel by viewModel()

    /**
     * Read only to decide whether the oferta rows may be shown at all.
     */
    private val featureToggles : FeatureToggles by injectUnsafe()

    override fun onViewCreated(view: View) {
        // Observing with the view lifecycle owner ties the subscription to the fragment's view, so
        // it ends when that view is destroyed. A recreated view then registers a fresh observer in
        // the next onViewCreated.
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Assumes a successful value is always an IpoDetailViewState; any other type would
                // throw here.
                val state = result.value as IpoDetailViewState

                // The symbol is what fills the placeholder of the ipo_detail_min_amount string in
                // the min-amount row below.
                val systemEventTitle = state.symbol
                // offeringEnd is passed through as is, with no formatting, as the value of the row
                // labelled by ipo_detail_item_start_date.
                val offeringEnd = state.offeringEnd
                val registrationEnd = state.registrationEnd
                val price = state.price
                val priceTooltip = state.priceTooltip
                val commission = state.commission
                val commissionTooltip = state.commissionTooltip

                // Every branch below replaces the whole item list of this adapter, so rows are
                // never appended or diffed by hand here.
                val adapter = fragment.getSectionAdapter<app.cells.HeaderedItemList>(IpoDetailSectionType.INFO_FIELDS)

                // Copied into a local so the null check below can smart-cast it for the rows that
                // read value, tooltip and banner.
                val ofertaState = state.ofertaState

                // Oferta rows are shown only when the feature is enabled and oferta data is present
                if (featureToggles.isOfertaEnabled() && ofertaState != null) {
                    val banner = ofertaState.banner
                    // Without a banner, the list holds the spacer, optional title, registration
                    // end, price, min amount, start date, commission and oferta rows. That is
                    // eight cells for IPO or SPO and seven for BFO or UNKNOWN, where the title is
                    // null.
                    if (banner == null) {
                        // listOfNotNull is what removes the null title cell when getTitleResId
                        // returns null; every other entry is non-null.
                        adapter.replaceItems(
                            listOfNotNull(
                                SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                                getTitleResId(state.type)?.let { IpoDetailTitleCell(fragment.getString(it)) },

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_registration_end),
                                    fragment.getString(
                                        R.string.ipo_detail_registration_end,
                                        registrationEnd
                                    )
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_price),
                                    price,
                                    priceTooltip,
                                    true
                                ),

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_min_amount),
                                    fragment.getString(
                                        R.string.ipo_detail_min_amount,
                                        systemEventTitle
                                    )
                                ),

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_start_date),
                                    offeringEnd
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_commission),
                                    fragment.getString(
                                        R.string.ipo_detail_commission,
                                        commission
                                    ),
                                    true,
                                    commissionTooltip
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_oferta),
                                    ofertaState.value,
                                    false,
                                    ofertaState.tooltip
                                ),
                            )
                        )
                    } else {

                        // Same rows as the no-banner branch with an IpoDetailOfertaBannerCell
                        // appended last. For example, an IPO with a banner yields nine cells.
                        // banner is the smart-cast local, so its fields are read without null
                        // checks.
                        adapter.replaceItems(
                            listOfNotNull(
                                SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                                getTitleResId(state.type)?.let { IpoDetailTitleCell(fragment.getString(it)) },

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_registration_end),
                                    fragment.getString(
                                        R.string.ipo_detail_registration_end,
                                        registrationEnd
                                    )
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_price),
                                    price,
                                    priceTooltip,
                                    true
                                ),

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_min_amount),
                                    fragment.getString(
                                        R.string.ipo_detail_min_amount,
                                        systemEventTitle
                                    )
                                ),

                                IpoDetailInfoFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_start_date),
                                    offeringEnd
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_item_commission),
                                    fragment.getString(
                                        R.string.ipo_detail_commission,
                                        commission
                                    ),
                                    true,
                                    commissionTooltip
                                ),

                                IpoDetailInfoPropertyFieldCell(
                                    fragment.getString(R.string.ipo_detail_oferta),
                                    ofertaState.value,
                                    false,
                                    ofertaState.tooltip
                                ),

                                IpoDetailOfertaBannerCell(
                                    title = banner.title,
                                    subtitle = banner.subtitle,
                                    banner.image,
                                    banner.ofertaConditions
                                ),
                            )
                        )

                    }

                } else {
                    // Used when the toggle is off or ofertaState is null, including when a banner
                    // exists. There is no oferta row and no banner, so an SPO gives seven cells.
                    // The commission row passes false where both oferta branches pass true; that
                    // flag and the missing oferta row are the only differences from the no-banner
                    // branch.
                    adapter.replaceItems(
                        listOfNotNull(
                            SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                            getTitleResId(state.type)?.let { IpoDetailTitleCell(fragment.getString(it)) },

                            IpoDetailInfoFieldCell(
                                fragment.getString(R.string.ipo_detail_item_registration_end),
                                fragment.getString(
                                    R.string.ipo_detail_registration_end,
                                    registrationEnd
                                )
                            ),

                            IpoDetailInfoPropertyFieldCell(
                                fragment.getString(R.string.ipo_detail_item_price),
                                price,
                                priceTooltip,
                                true
                            ),

                            IpoDetailInfoFieldCell(
                                fragment.getString(R.string.ipo_detail_item_min_amount),
                                fragment.getString(
                                    R.string.ipo_detail_min_amount,
                                    systemEventTitle
                                )
                            ),

                            IpoDetailInfoFieldCell(
                                fragment.getString(R.string.ipo_detail_item_start_date),
                                offeringEnd
                            ),

                            IpoDetailInfoPropertyFieldCell(
                                fragment.getString(R.string.ipo_detail_item_commission),
                                fragment.getString(
                                    R.string.ipo_detail_commission,
                                    commission
                                ),
                                false,
                                commissionTooltip
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps the product type to the heading string resource. BFO and UNKNOWN return null, which
     * drops the title cell from the list. The when is used as an expression without an else, so
     * adding a constant to IpoProductType will not compile until it is mapped here.
     */
    private fun getTitleResId(type: IpoProductType) : Int? = when (type) {
        IpoProductType.IPO -> R.string.ipo_detail_item_main_ipo_title
        IpoProductType.SPO -> R.string.ipo_detail_item_main_spo_title
        IpoProductType.BFO -> null
        IpoProductType.UNKNOWN -> null
    }

}
