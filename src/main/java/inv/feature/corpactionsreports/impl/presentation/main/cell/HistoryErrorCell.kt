/*
 * Shows an error screen as a list cell, with title and subtitle from string resources and an
 * optional retry button. createBinding wraps the inflated view, which must be a
 * DesignZeroContentField or the cast throws, and bind2 hands its first field to setupErrorScreen.
 * A button tap leaves the cell only as the CLICK event.
 */
package inv.feature.corpactionsreports.impl.presentation.main.cell

import android.view.View
import androidx.annotation.StringRes
import app.cells.BindableItem
import app.ui.layout.EmptyContentBinding
import inv.feature.corpactionscoreui.presentation.extensions.MelteNorErrorScreenKt.setupErrorScreen
import ru.melrano.investor.R
import ru.pellalor.nova.components.readonly.DesignZeroContentField

data class HistoryErrorCell(
    @StringRes private val titleRes: Int = R.string.corp_action_error_screen_title,
    @StringRes private val subtitleRes: Int = R.string.corp_action_error_screen_desc,
    private val isButtonEnabled: Boolean = true
) : BindableItem<EmptyContentBinding>() {

    override fun getLayoutRes(): Int = R.layout.history_error_cell

    /**
     * A no-op handler, passed when the button is off. It sits outside the constructor, so
     * data-class equality compares only the three constructor values.
     */
    private val emptyAction: () -> Unit = {}

    override fun createBinding(view: View): EmptyContentBinding {
        return EmptyContentBinding(view as DesignZeroContentField, view)
    }

    override fun bind2(viewBinding: EmptyContentBinding, position: Int) = with(viewBinding) {
        // With the button turned off, it is hidden and tapping does nothing. Otherwise a tap sends
        // CLICK.
        // The mask takes the default illustration (1) and button text (8).
        setupErrorScreen(
            first,
            titleRes,
            subtitleRes,
            if (isButtonEnabled) View.VISIBLE else View.GONE,
            if (isButtonEnabled) ({ dispatchEvent(CLICK) }) else emptyAction,
            9
        )
    }

    companion object {
        const val CLICK = "CLICK"
    }
}
