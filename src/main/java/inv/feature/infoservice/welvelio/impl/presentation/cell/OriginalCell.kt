/*
 * Shows a hint field titled with a fixed string resource and holds no data of its own.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import cells.BaseCell
import ideabinding.OriginalItemBinding
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.melrano.investor.R

class OriginalCell : BaseCell<OriginalItemBinding>(0) {

    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_original_item

    override fun createBinding(view: View): OriginalItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a DesignButtonHintField, or a ClassCastException is thrown.
        val hintField = view as DesignButtonHintField
        return OriginalItemBinding(hintField, hintField)
    }

    override fun bind2(viewBinding: OriginalItemBinding, position: Int) {
        // The title comes from a resource ID, so it is the same on every bind.
        viewBinding.hintField.setTitleText(R.string.invest_idea_original_check)
    }
}
