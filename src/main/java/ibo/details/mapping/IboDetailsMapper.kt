package ibo.details.mapping

import app.money2.format
import app.resources.ResourceText
import converter.Converter
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.BondInfoCell
import ru.melrano.investor.R

internal class IboDetailsMapper(
    private val resources: ResourceText,
    private val percentFormatter: PercentFormatter
) : Converter<IboDetailsModel, List<BondInfoCell>>() {

    override fun convert(value: IboDetailsModel): List<BondInfoCell> {
        return buildList {
            add(
                BondInfoCell(
                    title = resources.getText(R.string.legacy_ibo_details_end_date_title, ""),
                    value = value.orderRegistrationEndDate
                )
            )
            add(
                BondInfoCell(
                    title = resources.getText(R.string.legacy_ibo_details_placement_date_title, ""),
                    value = value.orderRegistrationStartDate
                )
            )
            with(value.expectedBondRevenue) {
                val value = percentFormatter.formatRange(lowerBound, upperBound)
                val title = if (lowerBound == null || lowerBound.compareTo(upperBound) == 0) {
                    R.string.legacy_ibo_details_yield_title
                } else {
                    R.string.legacy_ibo_details_profitability_title
                }

                add(
                    BondInfoCell(
                        title = resources.getText(title, ""),
                        value = value,
                        tooltip = hint
                    )
                )
            }
            with(value.couponDetails) {
                val value = percentFormatter.formatRange(rateLowerBound, rateUpperBound)
                val title = if (rateLowerBound == null || rateLowerBound.compareTo(rateUpperBound) == 0) {
                    R.string.legacy_ibo_details_nominal_yield_title
                } else {
                    R.string.legacy_ibo_details_coupon_rate_title
                }

                add(
                    BondInfoCell(
                        title = resources.getText(title, ""),
                        value = value
                    )
                )
            }

            with(value.priceDetails) {
                val value = percentFormatter.formatRange(inPercentMin, inPercent)
                add(
                    BondInfoCell(
                        title = resources.getText(R.string.legacy_ibo_details_placement_price_title, ""),
                        value = value,
                        tooltip = hint
                    )
                )
                add(
                    BondInfoCell(
                        title = resources.getText(R.string.legacy_ibo_details_nominal_price_title, ""),
                        value = nominal.format()
                    )
                )
            }
            add(
                BondInfoCell(
                    title = resources.getText(R.string.legacy_ibo_details_circulation_period_title, ""),
                    value = value.circulationPeriod
                )
            )
            with(value.couponDetails) {
                add(
                    BondInfoCell(
                        title = resources.getText(R.string.legacy_ibo_details_coupon_period_title, ""),
                        value = period
                    )
                )
                add(
                    BondInfoCell(
                        title = resources.getText(R.string.legacy_ibo_details_coupon_type_title, ""),
                        value = type,
                        hint,
                        hasDivider = false
                    )
                )
            }
        }
    }
}
