/*
 * Maps one IpoOrderModel to a banner list item, turning amount and commission into formatted money
 * with spoken TalkBack versions, the registration end into a dated template, and type and status
 * type into a background and a status style.
 */
package ipo.mapper2

import app.ipo.state.IpoOrderListViewState
import util.time.DateFormatters
import app.resources.ResourceText
import converter.Converter
import formatting.IpoFormatter
import inv.accessibility.talkback.TalkbackHelper
import ipo.model.IpoOrderModel
import java.util.Currency
import java.util.Locale
import ru.melrano.investor.R

class IpoBannerConverter(
    private val resourceProvider: ResourceText,
    private val talkbackHelper: TalkbackHelper,
) : Converter<IpoOrderModel, IpoOrderListViewState>() {

    override fun convert(model: IpoOrderModel): IpoOrderListViewState {

        val stub = ""

        // The end date is parsed with its offset and printed as day.month.year; any Throwable,
        // such as malformed text, falls back to stub so the banner still builds.
        val formatedEndDate = try {
            DateFormatters.format(
                "dd.MM.yyyy", DateFormatters.parseDateTime(
                    "yyyy-MM-dd'T'HH:mm:ssXXX", model.endRegistration
                )
            )
        } catch (e: Throwable) {
            stub
        }
        val beforeTemplate = resourceProvider.getFormattedText(
            R.string.ipo_list_before,
            formatedEndDate
        )

        // Positional and named arguments are mixed, which Kotlin allows only while each positional
        // one stays at its parameter's index. Currency.getInstance throws for a code that is not
        // an ISO 4217 currency, which fails the whole conversion. Only a type exactly equal to IPO
        // gets background 5. Status type is lower-cased, so positive maps to style 2, negative to
        // 5, and anything else to null.
        return IpoOrderListViewState(
            id = model.id,
            type = model.type,
            name = model.name,
            IpoFormatter.formatMoney(model.amount),
            talkbackHelper.vocalizeCurrency(
                IpoFormatter.formatMoney(model.amount),
                Currency.getInstance(model.amount.currency)
            ),
            beforeTemplate,
            iconUrl = model.iconUrl,
            if (model.type == "IPO") R.attr.ds_investorBannerBackground5 else R.attr.ds_investorBannerBackground11,
            status = model.status,
            IpoFormatter.formatMoney(model.commission),
            talkbackHelper.vocalizeCurrency(
                IpoFormatter.formatMoney(model.commission),
                Currency.getInstance(model.commission.currency)
            ),

            model.uuid,
            statusStyle = when (model.statusType.lowercase(Locale.ROOT)) {
                "positive" -> 2
                "negative" -> 5
                else -> null
            }
        )
    }
}
