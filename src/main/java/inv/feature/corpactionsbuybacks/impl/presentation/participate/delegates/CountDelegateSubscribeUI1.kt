/*
 * Applies a count view state to the count field and its caption row. It may rewrite the field text
 * and enables the plus and minus buttons against the limit and zero. It also caps input length and
 * fills the availability and set-all captions from the state's count. The error flag switches the
 * availability caption to critical styling and hides the set-all link.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import participate.state.ParticipateCountViewState
import ru.melrano.investor.R
import unnamed.formatNumber

/**
 * @suppress
 */
class CountDelegateSubscribeUI1(
    private val delegate: CountDelegate,
    private val fragment: Fragment
) : (ParticipateCountViewState) -> Unit
{
    override fun invoke(viewState: ParticipateCountViewState)
    {
        with(delegate)
        {
            // Обновляем значение в поле, временно сняв слушатель
            if (ignoreChanges)
            {
                // The text is rewritten only while ignoreChanges is set, and detaching textWatcher
                // around setValueText keeps this programmatic write from reaching it.
                binding.countField.removeTextWatcher(textWatcher)
                binding.countField.setValueText(formatCount())
                binding.countField.addTextWatcher(textWatcher)
            }
            // Доступность кнопок
            binding.countField.setCounterPlusButtonEnabled(viewState.currentCount != limit)
            binding.countField.setCounterMinusButtonEnabled(viewState.currentCount != 0L)

            // Passes a single 17-character LengthFilter on every emission.
            binding.countField.setEditTextFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(17)))

            // Cleared after each refresh, so a later emission rewrites the field text only if
            // ignoreChanges has been set again.
            ignoreChanges = false

            binding.secondaryView.run {
                if (viewState.isError)
                    setTextAppearance(R.style.TextAppearance_DS_Caption_Critical)
                else
                    setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
            }

            // The set-all link is hidden in the error state, but its text and brand style are
            // still updated below.
            binding.setAllText.visibility = if (!viewState.isError) View.VISIBLE else View.GONE

            // Лоты
            binding.secondaryView.text = fragment.resources.getString(
                R.string.corp_action_participate_lots_availability, ((viewState.count.formatNumber(0)))
            )
            // Both captions format count with zero fraction digits through formatNumber(0).
            binding.setAllText.text = fragment.resources.getString(
                R.string.corp_action_participate_set_all, (viewState.count.formatNumber(0))
            )
            binding.setAllText.setTextAppearance(R.style.TextAppearance_DS_Caption_Brand)
        }
    }
}
