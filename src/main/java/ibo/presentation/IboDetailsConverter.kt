/*
 * Builds the bond-offering details as nine info cells in a fixed order: end and start dates,
 * expected yield, coupon rate, placement price, nominal, circulation period, coupon period and
 * coupon type. Percent values go through PercentFormatter.formatPercentRange. It shows one percent
 * when the lower bound is missing or equal to the upper one, and a range otherwise.
 */
package ibo.presentation

import app.money2.format
import resources.ResourceProvider
import resources.getText
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.BondInfoCell
import converter.Converter
import ru.melrano.investor.R

class IboDetailsConverter(
    private val resources: ResourceProvider,
    private val percentFormatter: PercentFormatter
) : Converter<IboDetailsModel, List<BondInfoCell>>() {
    /**
     * The list order is the order of the add calls below, so moving a call moves that row.
     */
    override fun convert(model: IboDetailsModel): List<BondInfoCell> = buildList {
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_end_date_title),
                description = model.orderRegistrationEndDate,
                hint = null,
            )
        )
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_placement_date_title),
                description = model.orderRegistrationStartDate,
                hint = null,
            )
        )
        // lowerBound may be null, which counts as a single value, while upperBound is always
        // passed as the max. Example: 7 and 9 give a range under the profitability title, and null
        // and 9 give just 9 under the yield title.
        val minProfitability = model.expectedBondRevenue.lowerBound
        val maxProfitability = model.expectedBondRevenue.upperBound
        val profitability = PercentFormatter.formatPercentRange(
            percentFormatter,
            min = minProfitability,
            max = maxProfitability
        )
        // The title repeats formatPercentRange's test. A single value gets the yield title and a
        // range gets the profitability title, so change both together. Because compareTo ignores
        // scale, 7.0 and 7.00 count as one value both in the title and in the text.
        add(
            BondInfoCell(
                title = resources.getText(
                    if (minProfitability == null
                        || minProfitability.compareTo(maxProfitability) == 0
                    ) {
                        R.string.ibo_details_yield_title
                    } else {
                        R.string.ibo_details_profitability_title
                    }
                ),
                description = profitability,
                hint = model.expectedBondRevenue.hint,
            )
        )
        // The coupon rate follows the same single-or-range rule. One value gets the nominal-yield
        // title and a range gets the coupon-rate title.
        val minRate = model.couponDetails.rateLowerBound
        val maxRate = model.couponDetails.rateUpperBound
        val rate = PercentFormatter.formatPercentRange(percentFormatter, minRate, maxRate)
        add(
            BondInfoCell(
                title = resources.getText(
                    if (minRate == null || minRate.compareTo(maxRate) == 0) {
                        R.string.ibo_details_nominal_yield_title
                    } else {
                        R.string.ibo_details_coupon_rate_title
                    }
                ),
                description = rate,
                hint = null,
            )
        )
        // The price also collapses to one percent when inPercentMin is null or equal to inPercent,
        // but its title stays the same in both cases.
        val minPrice = model.priceDetails.inPercentMin
        val maxPrice = model.priceDetails.inPercent
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_placement_price_title),
                description = PercentFormatter.formatPercentRange(
                    percentFormatter,
                    minPrice,
                    maxPrice
                ),
                hint = model.priceDetails.hint,
            )
        )
        // The nominal is formatted with format(0, 3), the same call DrariRioConverter uses for
        // nominal prices.
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_nominal_price_title),
                description = model.priceDetails.nominal.format(0, 3),
                hint = null,
            )
        )
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_circulation_period_title),
                description = model.circulationPeriod,
                hint = null,
            )
        )
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_coupon_period_title),
                description = model.couponDetails.period,
                hint = null,
            )
        )
        // Unlike the other cells, this one passes description, hint and a fourth value false by
        // position, so their order must match BondInfoCell's constructor. The other cells leave
        // that fourth parameter at its default.
        add(
            BondInfoCell(
                title = resources.getText(R.string.ibo_details_coupon_type_title),
                model.couponDetails.type,
                model.couponDetails.hint,
                false
            )
        )
    }
}
