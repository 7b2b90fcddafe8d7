/*
 * Shows one order status detail as a read-only field: the detail's title becomes the hint, the
 * value text is built by the detail's type, and the divider is shown or removed by the flag.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import app.viewbinding.ReadonlyFieldPairBinding
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetail
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailType
import inv.feature.melmero.impl.data.api.dto.sections.status.PlainOrderStatusDetail
import inv.feature.melmero.impl.data.api.dto.sections.status.PriceOrderStatusDetail
import inv.feature.melmero.impl.data.api.dto.sections.status.VolumeOrderStatusDetail
import app.cells.BindableItem
import java.util.Currency
import localization.AppLocale
import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField
import ru.melrano.investor.R

public class OrderStatusDetailCell(
    public val detail: OrderStatusDetail,
    public val dividerVisible: Boolean,
) : BindableItem<ReadonlyFieldPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_status_detail

    override fun createBinding(rootView: View): ReadonlyFieldPairBinding {
        rootView as DesignTextInputReadonlyField
        return ReadonlyFieldPairBinding(
            rootView,
            rootView,
        )
    }

    override fun bind2(binding: ReadonlyFieldPairBinding, position: Int) {
        with(binding.secondField) {
            setHintText(detail.title)
            setTitleText(
                when (detail.type) {
                    OrderStatusDetailType.PLAIN -> {
                        detail as PlainOrderStatusDetail
                        detail.value
                    }
                    OrderStatusDetailType.PRICE -> {
                        // stripTrailingZeros and toPlainString drop zeros without scientific
                        // notation: 1500.50 becomes "1500.5" and 100.00 becomes "100". The
                        // currency must be a valid ISO 4217 code, or getInstance throws; "USD"
                        // with a locale whose symbol is "$" gives "100 $".
                        detail as PriceOrderStatusDetail
                        "${detail.amount.stripTrailingZeros().toPlainString()} ${Currency.getInstance(detail.currency).getSymbol(AppLocale.locale)}"
                    }
                    OrderStatusDetailType.VOLUME -> {
                        // The volume amount is printed as it is, with no zero stripping, and
                        // followed by the unit.
                        detail as VolumeOrderStatusDetail
                        "${detail.amount} ${detail.unit}"
                    }
                    else -> ""
                },
            )
            // GONE also removes the divider's space instead of leaving a gap.
            setDividerVisibility(
                when (dividerVisible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                },
            )
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                other as OrderStatusDetailCell
                // dividerVisible counts toward identity, so toggling the divider makes it a
                // different item.
                detail == other.detail &&
                        dividerVisible == other.dividerVisible
            }
            else -> false
        }
    }
}
