/*
 * Styles the selection checkbox from the validation state. A valid confirmation gets the secondary
 * caption text and the regular check tint from a color resource. Otherwise the checkbox gets
 * warning caption text and a tint resolved from the theme's warning icon attribute. Both branches
 * call requireContext(), which throws IllegalStateException if the fragment is not attached when a
 * state arrives.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment
import participate.state.ParticipateValidateState
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.core.content.ContextCompat

class ButtonsDelegateSubscribeUI2(
    private val delegate: ButtonsDelegate,
    private val fragment: Fragment
) : (ParticipateValidateState) -> Unit
{
    override fun invoke(viewState: ParticipateValidateState)
    {
        if (viewState.isConfirmValid)
        {
            with(delegate.binding.selectionCheckBox)
            {
                setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                setButtonTintList(ContextCompat.getColorStateList(fragment.requireContext(),
                    R.color.ds_btn_check_tint))
            }
        }
        else
        {
            with(delegate.binding.selectionCheckBox)
            {
                setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
                setButtonTintList(
                    ThemeAttrs.resolveColorStateList(
                        R.attr.ds_iconWarning,
                        fragment.requireContext()
                    ))
            }
        }
    }
}
