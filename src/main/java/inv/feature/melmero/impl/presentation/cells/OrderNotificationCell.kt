/*
 * Shows a fixed text as an info-style service banner; two cells count as the same item whenever
 * their text strings are equal.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import app.candle.TitleContent
import app.viewbinding.ServiceBannerPairBinding
import inv.feature.instrument.overview.presentation.view.ServiceBannerView
import app.cells.BindableItem
import ru.melrano.investor.R

public class OrderNotificationCell(
    public val text: String,
) : BindableItem<ServiceBannerPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_notification

    override fun createBinding(rootView: View): ServiceBannerPairBinding {
        // The cast checks that the layout root is a ServiceBannerView, and the same view fills
        // both halves of the pair, so secondBinding below is the root itself.
        rootView as ServiceBannerView
        return ServiceBannerPairBinding(
            rootView,
            rootView,
        )
    }

    override fun bind2(binding: ServiceBannerPairBinding, position: Int) {
        // The lambda given for the bottom-sheet action is empty, so that action does nothing.
        binding.secondBinding.bind(
            text = TitleContent.Info2(
                text = text,
            ),
            actionToBottomSheet = {},
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                val item = other as OrderNotificationCell
                text == item.text
            }
            else -> false
        }
    }
}
