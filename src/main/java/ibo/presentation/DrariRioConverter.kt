/*
 * Maps an initial bond-offering model to a list-item view state. It builds the title, a subtitle
 * from the revenue range and circulation term, the offer-ending text, the coupon range, the
 * offering price, the resolved issuer logo and a badge. Percent ranges go through
 * PercentFormatter.formatPercentRange, so a missing or equal lower bound shows one percent.
 */
package ibo.presentation

import app.format3.PathResolver
import app.money2.format
import resources.ResourceProvider
import resources.formatText
import resources.getFormattedText
import app.singletons.DrariRioItemViewState
import teldanor.InitialTeldaNorModel
import teldanor.ParticipationStatus
import inv.design.components.icons.BadgeType
import ru.melrano.investor.R
import converter.Converter

class DrariRioConverter(
    private val resources: ResourceProvider,
    private val pathResolver: PathResolver,
    private val percentFormatter: PercentFormatter
) : Converter<InitialTeldaNorModel, DrariRioItemViewState>() {

    /**
     * After the named id, every argument is passed by position, so their order must follow
     * DrariRioItemViewState's constructor.
     */
    override fun convert(model: InitialTeldaNorModel): DrariRioItemViewState = DrariRioItemViewState(
        id = model.id,
        model.bondShortName,
        resources.formatText(
            R.string.ibo_list_bond_subtitle_short,
            arrayOf(
                PercentFormatter.formatPercentRange(
                    percentFormatter,
                    model.revenue.lowerBound,
                    model.revenue.upperBound
                ),
                model.circulationTerm
            )
        ),
        resources.getFormattedText(
            R.string.ibo_list_offer_ending_description,
            model.orderRegistrationDate
        ),
        PercentFormatter.formatPercentRange(
            percentFormatter,
            model.couponRates.rateLowerBound,
            model.couponRates.rateUpperBound
        ),
        model.nominalBondMinValue?.let {
            // Only the minimum value loses its currency symbol and is trimmed; nominalPrice below
            // keeps its symbol.
            it.format(0, 3)
                .removeSuffix(it.currency.symbol)
                .trim()
                .toString()
        }.let { minNominalPrice ->
            val nominalPrice = model.nominalBondValue.format(0, 3)
            // The plain let also runs when the minimum is null. In that case only the nominal
            // price is shown; otherwise both values fill the offering-price string.
            if (minNominalPrice == null) {
                nominalPrice
            } else {
                resources.formatText(
                    R.string.ibo_list_coupon_offering_price_value,
                    args = arrayOf(
                        minNominalPrice,
                        nominalPrice
                    )
                )
            }
        },
        pathResolver.resolve(model.issuer.urlLogo),
        when (model.participationStatus) {
            // TestingRequired is matched with is because it is a type, while Unavailable is
            // compared as a single value; every other status gets the default badge.
            ParticipationStatus.Unavailable -> BadgeType.DIFFICULT
            is ParticipationStatus.TestingRequired -> BadgeType.PRO
            else -> BadgeType.DEFAULT
        }
    )
}
