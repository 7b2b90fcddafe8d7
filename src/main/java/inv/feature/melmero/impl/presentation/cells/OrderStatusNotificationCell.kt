/*
 * Shows the order status text in a hint banner whose visibility and corner style depend on the
 * order status. createBinding finds the banner child inside a FrameLayout root. bind2 sets the
 * title and then chooses one of three outcomes by status: visible with style 0, visible with style
 * 1, or hidden. Cells count as the same item when their section data is equal.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import android.widget.FrameLayout
import app.viewbinding.HintBannerBinding
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import inv.feature.melmero.impl.data.api.dto.sections.OrderStatusNotificationSection
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

public class OrderStatusNotificationCell(
    public val content: OrderStatusNotificationSection.Data,
) : BindableItem<HintBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_status_notification

    override fun createBinding(rootView: View): HintBannerBinding {
        // A layout with no notification child fails at once with a NullPointerException that names
        // the missing resource ID.
        val banner = ViewBindings.findChildViewById(rootView, R.id.notification) as DesignHintBannerField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.notification)),
            )
        return HintBannerBinding(
            rootView as FrameLayout,
            banner,
        )
    }

    override fun bind2(binding: HintBannerBinding, position: Int) {
        with(binding.banner) {
            setTitleText(content.statusText)
            // Inside this block, this is the ROUNDED_CORNERS value passed as cornersStyle, while
            // setCornersStyle and visibility resolve to the banner from the outer with.
            with(DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS) {
                when(content.status) {
                    // Every branch sets visibility, because a recycled banner hidden for a done
                    // order would otherwise stay hidden when bound to an active one; each visible
                    // branch also sets its corner style again.
                    OrderStatusScreenDto.OrderStatus.NEW,
                    OrderStatusScreenDto.OrderStatus.PLACING_PROCESSING,
                    OrderStatusScreenDto.OrderStatus.SENDING_FOR_CANCELLATION,
                    OrderStatusScreenDto.OrderStatus.PARTLY_FILLED,
                    OrderStatusScreenDto.OrderStatus.VIRTUAL_PLACING -> {
                        setCornersStyle(
                            style = 0,
                            cornersStyle = this,
                        )
                        visibility = View.VISIBLE
                    }
                     // A null or DONE status hides the banner and leaves its corner style
                     // untouched, though the title text was still set above.
                     null,
                     OrderStatusScreenDto.OrderStatus.DONE -> {
                         visibility = View.GONE
                    }
                     OrderStatusScreenDto.OrderStatus.DONE_MARGIN_CALL,
                     OrderStatusScreenDto.OrderStatus.DONE_SHORT_DEFAULT -> {
                         setCornersStyle(
                             style = 1,
                             cornersStyle = this,
                         )
                         visibility = View.VISIBLE
                    }
                    else -> {
                        // Any status not listed above falls back to style 0, the same as the
                        // active statuses in the first branch.
                        setCornersStyle(
                            style = 0,
                            cornersStyle = this,
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                other as OrderStatusNotificationCell
                content == other.content
            }
            else -> false
        }
    }
}
