package app.ui.bindings

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding

/**
 * View binding for layout {@code corp_actions_radio_cell}: the vote's three answers in their
 * group, and the container of the hint shown when no answer is chosen.
 */
class RadioViewHolder(
    val rootView: LinearLayout,
    val errorHintContainer: FrameLayout,
    val radioAccept: RadioButton,
    val radioDeclined: RadioButton,
    val radioGroup: RadioGroup,
    val radioIgnored: RadioButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
