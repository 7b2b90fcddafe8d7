/*
 * Turns each message from the view model into a warning snackbar on the fragment's view, with a
 * speech-bubble icon tinted in the theme's warning colour. It attaches a ReplayResetListener for
 * the delegate, stores the snackbar in the delegate so its bottom padding can be changed later,
 * and then shows it.
 */
package inv.feature.ipo.trade.impl.presentation.view.delegate

import kotlinx.coroutines.flow.FlowCollector
import ipo.trade.ui.ReplayResetListener
import androidx.core.content.ContextCompat
import ru.melrano.investor.R
import app.snackbar.Snackbar as AppSnackbar
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

/**
 * Показывает снекбар с предупреждением и сохраняет его в делегате.
 */
internal class SnackbarMessageCollector(
    private val delegate: IpoTradeFragmentDelegate,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val fragment = delegate.fragment
        // requireContext throws if the fragment is not attached when a message arrives. The
        // non-null assertion below throws if the drawable cannot be loaded.
        val context = fragment.requireContext()

        val bubbleIcon =
            CommonUtils2.tintDrawable(
                ContextCompat
                    .getDrawable(context, R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
                ThemeAttrs.resolveColor(
                    R.attr.ds_iconWarning,
                    context,
                ),
            )

        val snackbar = AppSnackbar.make(9, fragment.view, value)
        snackbar.duration = 0
        snackbar.setIcon(bubbleIcon)
        snackbar.addCallback(ReplayResetListener(delegate))
        // Each new message overwrites the stored reference without dismissing the previous
        // snackbar. The reference is set before show so padding can be adjusted as soon as it
        // appears.
        delegate.snackbar = snackbar
        snackbar.show()
    }
}
