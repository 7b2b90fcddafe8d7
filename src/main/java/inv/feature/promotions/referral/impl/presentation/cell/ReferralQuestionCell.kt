/*
 * Header cell of an expandable FAQ group that shows the question title and an optional divider.
 * The owning CellGroup attaches itself through setParent, and refresh clears it again. While
 * bound, expanding or collapsing the field toggles that group, and expanding also asks the adapter
 * to scroll to the group. The state listener is dropped only in onViewRecycled.
 */
package inv.feature.promotions.referral.impl.presentation.cell

import android.view.View
import android.widget.FrameLayout
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import inv.feature.promotions.referral.impl.databinding.QuestionBinding
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import inv.requkler.RequklerAdapter
import views.ViewFinder

class ReferralQuestionCell(private val showDivider: Boolean, val text: String?) : BindableItem<QuestionBinding>(0),
    ParentAware {

    private val layoutRes = R.layout.item_referral_question

    private var parent: CellGroup? = null

    override fun getLayoutRes(): Int = layoutRes

    override fun bind2(viewBinding: QuestionBinding, position: Int) {
        viewBinding.field.apply {
            // Starts expanded only when a parent is set and its animated flag is true, so cells
            // without a group start collapsed.
            setExpanded(this@ReferralQuestionCell.parent?.animated == true)
            setTitleText(this@ReferralQuestionCell.text)
            setExpandableStateListener { expanded ->
                // The group shows the answer while its question is expanded.
                this@ReferralQuestionCell.parent?.toggle()
                if (expanded) {
                    val group = this@ReferralQuestionCell.parent
                    (group?.parent as? RequklerAdapter)?.requestScrollTo(group)
                }
            }
            // Keeps the listener when the view detaches; it is removed in onViewRecycled instead.
            clearListenerOnDetach = false
        }
        // The FAQ fragment passes false only for the first question, so the top item has no
        // divider.
        viewBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    override fun createBinding(view: View): QuestionBinding {
        // id names the view still being looked up, so the error reports the first missing one:
        // divider if it is absent, otherwise header.
        var id = R.id.divider
        val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
        if (divider != null) {
            id = R.id.header
            val header: DesignExpandableField? = ViewBindings.findChildViewById(view, R.id.header)
            if (header != null) {
                return QuestionBinding(view as FrameLayout, divider, header)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(viewBinding: QuestionBinding) {
        viewBinding.field.setExpandableStateListener(null)
    }

    override fun refresh() {
        parent = null
    }

    override fun setParent(parent: CellGroup) {
        // Fails with IllegalStateException if a group is already attached; refresh must clear it
        // before the cell joins another group.
        check(this.parent == null)
        this.parent = parent
    }
}
