package inv.feature.corpactionsreports.impl.presentation.main.cell

import android.view.View
import androidx.annotation.StringRes
import app.cells.BindableItem
import app.ui.layout.EmptyContentBinding
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import ru.melrano.investor.R

/**
 * Equality covers all three constructor values, so two cells with the same texts and button flag
 * count as the same item.
 */
data class HistoryErrorCell(
    @StringRes private val titleRes: Int = R.string.corp_action_error_screen_title,
    @StringRes private val subtitleRes: Int = R.string.corp_action_error_screen_desc,
    private val isButtonEnabled: Boolean = true
) : BindableItem<EmptyContentBinding>() {

    override val layoutRes: Int
        get() = R.layout.history_error_cell

    /**
     * Held in one field, so a cell with the button turned off always passes the same no-op
     * handler.
     */
    private val emptyAction: () -> Unit = {}

    override fun createBinding(view: View): EmptyContentBinding {
        val binding = EmptyContentBinding.bind(view)
        return binding
    }

    override fun bind(viewBinding: EmptyContentBinding, position: Int) = with(viewBinding) {
        // With the button turned off, it is hidden and tapping does nothing. Otherwise a tap sends
        // CLICK.
        setupErrorScreen(
            emptyContentView = emptySection,
            buttonTextId = titleRes,
            descriptionTextId = subtitleRes,
            buttonViewVisibility = if (isButtonEnabled) View.VISIBLE else View.GONE,
            clickAction = if (isButtonEnabled) ({ dispatchEventSimple(CLICK) }) else emptyAction
        )
    }

    companion object {
        const val CLICK = "CLICK"
    }
}
