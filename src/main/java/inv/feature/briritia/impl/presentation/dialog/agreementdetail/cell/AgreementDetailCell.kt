/*
 * Renders one AgreementDetailVO as a list row. createBinding wraps the inflated
 * DesignLeftAndRightText in a LeftAndRightTextBinding, and bind2 casts it back, copies the left
 * and right texts and the divider flag onto the view, and hides its icon.
 */
package inv.feature.briritia.impl.presentation.dialog.agreementdetail.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.bindings.LeftAndRightTextBinding
import details.AgreementDetailVO
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R

internal class AgreementDetailCell(
    val item: AgreementDetailVO
) : BindableItem<ViewBinding>(0) {

    private val layoutId: Int = R.layout.item_agreement_detail

    override fun createBinding(view: View): ViewBinding {
        return LeftAndRightTextBinding(view as DesignLeftAndRightText)
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as LeftAndRightTextBinding

        val infoView = binding.rootView

        infoView.setLeftText(item.leftText)
        infoView.setRightText(item.rightText)
        // The flag maps true to VISIBLE and false to GONE, so a hidden divider takes up no space.
        infoView.setDividerVisible(if (item.dividerVisible) View.VISIBLE else View.GONE)
        infoView.setLeftTextStyle(3)
        infoView.setIconVisibility(View.GONE)
    }
}
