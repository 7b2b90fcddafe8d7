/*
 * Renders a settings row as a ChipGroup of two chips, one for the per-account page and one for the
 * all-accounts page, and passes chip taps to a ButtonClickListener. createBinding checks that both
 * chips exist and wraps them. bind2 then sets enabled and checked state from the SelectableItem
 * and attaches the click handlers. isSameItem and hasSameLayout let the list tell when a row's
 * content or identity has changed.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import databinding.SelectableBinding
import debounce.setOnDebounceClickListener
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem.SelectableItem
import app.portfolio.rename.ButtonClickListener
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * Cell элемента настроек
 * [com.google.android.material.chip.ChipGroup] с двумя кнопками:
 * страница счета, страница всех счетов сразу.
 */
class SelectableSettingsCell(
    val item: SelectableItem,
    private val listener: ButtonClickListener
) : BindableItem<SelectableBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.layout_selectable_settings_item

        /**
         * Looks up the chips in order, and id always holds the chip being checked, so the
         * exception names the first one missing; for example, when only the account chip is found,
         * it names all_accounts_screen_button.
         */
        override fun createBinding(view: View): SelectableBinding {
        // id последней проверенной вью — для текста ошибки
        var id = R.id.account_screen_button
        val accountScreenButton: Chip? = ViewBindings.findChildViewById(view, R.id.account_screen_button)
        if (accountScreenButton != null) {
            id = R.id.all_accounts_screen_button
            val allAccountsScreenButton: Chip? =
                ViewBindings.findChildViewById(view, R.id.all_accounts_screen_button)
            if (allAccountsScreenButton != null) {
                return SelectableBinding(view as ChipGroup, accountScreenButton, allAccountsScreenButton)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Content equality compares the whole item, while hasSameLayout below compares only item ids.
     */
    override fun isSameItem(other: BindableItem<*>) =
        this === other || (this::class == other::class && item == (other as SelectableSettingsCell).item)

    override fun hasSameLayout(other: BindableItem<*>) =
        this === other || (this::class == other::class && item.id == (other as SelectableSettingsCell).item.id)

    override fun bind2(viewBinding: SelectableBinding, position: Int) {
        // When the item is disabled, the all-accounts chip cannot be tapped and the account chip
        // is checked.
        if (item.isEnabled) {
            viewBinding.allAccountsScreenButton.isEnabled = true
        } else {
            viewBinding.allAccountsScreenButton.isEnabled = false
            viewBinding.accountScreenButton.isChecked = true
        }

        // This runs after the enabled branch, so the chip named by item.button is checked last,
        // even on a disabled item whose button is ALL_ACCOUNT_PAGE.
        when (item.button) {
            SelectableItem.Button.ALL_ACCOUNT_PAGE -> viewBinding.allAccountsScreenButton.isChecked =
                true

            SelectableItem.Button.ACCOUNT_PAGES -> viewBinding.accountScreenButton.isChecked = true
        }

        // Each chip reports a fixed Button value through a debounced click listener, whatever its
        // current checked state.
        val clickListener = { _: View ->
            listener.onButtonClick(SelectableItem.Button.ALL_ACCOUNT_PAGE)
        }
        viewBinding.allAccountsScreenButton.setOnDebounceClickListener(
            clickListener = clickListener
        )

        val clickListener2 = { _: View ->
            listener.onButtonClick(SelectableItem.Button.ACCOUNT_PAGES)
        }
        viewBinding.accountScreenButton.setOnDebounceClickListener(clickListener = clickListener2)


    }

}
