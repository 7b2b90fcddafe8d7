/*
 * A hint-field cell with no layout resource whose binding wraps the root view as a
 * DesignButtonHintField.
 */
package inv.feature.promotions.referral.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.views.HintFieldBinding
import ru.pellalor.nova.components.readonly.DesignButtonHintField

class ReferralAdditionalInfoCell : BindableItem<HintFieldBinding>() {

    init {
        throw NullPointerException()
    }

    override fun getLayoutRes(): Int = 0


    override fun bind2(viewBinding: HintFieldBinding, position: Int) {
        throw NullPointerException()
    }

    override fun createBinding(view: View): HintFieldBinding {
        // The cast throws ClassCastException if the root view is any other view type.
        val binding = HintFieldBinding(view as DesignButtonHintField)
        return binding
    }
}
