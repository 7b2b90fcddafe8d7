/*
 * Binds a payments section header, a title plus an optional action button, onto a
 * DesignSectionHeader view. The owner sets onActionClick before binding. bind2 reads onActionClick
 * on each bind to decide whether to attach a click listener. isSameItem treats two cells with
 * equal title, action text and tag as the same row.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.payments

import android.view.View
import app.binding5.SectionHeaderBinding
import app.cells.BindableItem
import inv.design.components.header.DesignSectionHeader
import portfolio.payments.PaymentsHeaderClickListener
import ru.melrano.investor.R

class PaymentsHeaderCell(
    private val title: CharSequence,
    private val actionText: String?,
) : BindableItem<SectionHeaderBinding>(0) {

    private val titleDescription = title
    private val actionDescription = actionText
    @JvmField
    val actionTag: String? = null

    var onActionClick: (() -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.portfolio_cell_payments_header

    override fun createBinding(view: View): SectionHeaderBinding {
        if (view == null) throw NullPointerException("rootView")
        // The inflated root must itself be a DesignSectionHeader, or this cast throws. The same
        // view is passed for both binding arguments.
        val header = view as DesignSectionHeader
        return SectionHeaderBinding(header, header)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as PaymentsHeaderCell

        if (title != other.title) return false
        if (actionText != other.actionText) return false
        if (actionTag != other.actionTag) return false

        return true
    }

    override fun bind2(binding: SectionHeaderBinding, position: Int) {
        val header = binding.secondaryHeader
        header.setTitleText(title)
        header.setTitleContentDescription(titleDescription)
        // When actionText is null, nothing here changes the button's visibility, so it keeps
        // whatever state the layout or an earlier bind left.
        if (actionText != null) {
            header.setActionButtonVisibility(View.VISIBLE)
            header.setActionButtonText(actionText)
            header.setActionButtonContentDescription(actionDescription)
            onActionClick?.let {
                // The listener reads onActionClick again on each tap. A later reassignment takes
                // effect without rebinding, and setting it to null makes taps do nothing.
                header.setButtonActionOnClickListener { onActionClick?.invoke() }
            } ?: {
                // This fallback lambda is only created, never invoked.
                actionTag?.let { header.setButtonActionOnClickListener(PaymentsHeaderClickListener(header, this)) }
            }
        }
    }
}
