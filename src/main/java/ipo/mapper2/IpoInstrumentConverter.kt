/*
 * Converts an IpoShowOrderModel into an order list row state. Most fields are copied. Amount and
 * commission are formatted as money, the price text is built from type, price bounds and currency
 * behind a tilde prefix, and the status type chooses a text colour attribute.
 */
package ipo.mapper2

import app.ipo.state.IpoOrderListBaseViewState
import app.resources.ResourceText
import apollo.json.helper.AppUtils
import converter.Converter
import formatting.IpoFormatter
import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductType
import ipo.model.IpoShowOrderModel
import java.util.Locale
import ru.melrano.investor.R

class IpoInstrumentConverter(
    private val resourceProvider: ResourceText,
) : Converter<IpoShowOrderModel, IpoOrderListBaseViewState>() {

    /**
     * statusType is lower-cased with Locale.ROOT, so Positive or NEGATIVE still pick green or red,
     * and every other value picks the default colour.
     */
    override fun convert(model: IpoShowOrderModel): IpoOrderListBaseViewState {
        return IpoOrderListBaseViewState(
            type = model.type,
            name = model.name,
            uuid = model.uuid,
            ticker = model.ticker,
            amount = IpoFormatter.formatMoney(model.amount),
            fullEndRegistration = model.fullEndRegistration,
            creationDate = model.creationDate,
            doneDate = model.doneDate,
            cancelDate = model.cancelDate,
            iconUrl = model.iconUrl,
            status = model.statusName,
            commission = IpoFormatter.formatMoney(model.commission),
            pricePlace = with("~ ") {
                // with binds the prefix as this, and AppUtils.concat puts it before the
                // formatPrice text. Type and currency strings must match enum constant names
                // exactly; null or unknown names become UNKNOWN instead of throwing.
                AppUtils.concat(
                    this,
                    IpoFormatter.formatPrice(
                        type = model.type?.let {
                            try {
                                IpoProductType.valueOf(it)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        } ?: IpoProductType.UNKNOWN,
                        minPrice = model.minPrice,
                        maxPrice = model.maxPrice,
                        currency = model.currency?.let {
                            try {
                                IpoCurrencyType.valueOf(it)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        } ?: IpoCurrencyType.UNKNOWN,
                        resourceProvider = resourceProvider,
                    )
                )
            },
            attrColor = when (model.statusType.lowercase(Locale.ROOT)) {
                "positive" -> R.attr.ipoTextColorGreen
                "negative" -> R.attr.ipoTextColorRed
                else -> R.attr.ipoTextColorDefault
            },
            cancelAvailable = model.cancelAvailable,
            account = model.account,
            classCode = model.classCode,
            tradeSystemId = model.tradeSystemId,
            direction = model.direction,
            orderType = model.orderType,
        )
    }
}
