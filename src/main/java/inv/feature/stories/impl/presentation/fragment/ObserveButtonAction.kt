package inv.feature.stories.impl.presentation.fragment

import android.view.View
import android.widget.CheckBox

/**
 * Shows the check box only while its state is known and mirrors that state.
 */
internal class ObserveButtonAction(
    private val checkBox: CheckBox,
) : (Boolean?) -> Unit {

    /**
     * A null hides the box and leaves isChecked at its previous value.
     */
    override fun invoke(isActive: Boolean?) {
        checkBox.visibility = if (isActive != null) View.VISIBLE else View.GONE
        if (isActive != null) {
            checkBox.isChecked = isActive
        }
    }
}
