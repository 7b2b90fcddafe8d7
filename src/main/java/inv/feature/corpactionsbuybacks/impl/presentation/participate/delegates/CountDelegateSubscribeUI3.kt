/*
 * Reacts to the minimum-count validation. When the minimum is met, the count field's error state
 * is cleared and the stored warning snackbar is dismissed. Otherwise the field is put in error,
 * and an indefinite warning snackbar is shown. The snackbar quotes the minimum quantity and is
 * kept in countListener.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import participate.state.ParticipateValidateState
import ru.melrano.investor.R
import unnamed.formatNumber
import unnamed.makeWarningSnackbar

/**
 * @suppress
 */
class CountDelegateSubscribeUI3(
    private val delegate: CountDelegate,
    private val fragment: Fragment
) : (ParticipateValidateState) -> Unit
{
    override fun invoke(viewState: ParticipateValidateState)
    {
        if (viewState.isMinCount)
        {
            with(delegate.binding.countField) {
                setError(false)
            }

            // Does nothing when countListener is null, that is, when no warning has been stored.
            delegate.countListener?.dismiss()
        }
        else
        {
            with(delegate.binding.countField) {
                setError(true)
            }

            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, and storing it lets
            // the valid branch close it. Each invalid emission creates a new snackbar and
            // overwrites the stored reference. The !! on melteNor throws if it is null when this
            // branch runs. minQuantity is formatted with zero fraction digits.
            delegate.countListener =
                makeWarningSnackbar(fragment.requireContext(),
                    delegate.binding.root,
                    fragment.getString(
                        R.string.corp_action_participate_min_count_error,
                        delegate.viewModel.melteNor!!.minQuantity.toBigDecimal().formatNumber(0)
                    ), delegate.snackbarAnchor,
                    Snackbar.LENGTH_INDEFINITE).apply {
                show()
            }
        }
    }
}
