/*
 * Shows one account's name as an editable text field inside a list cell. Binding fills the text,
 * enables or disables the field, builds a hint from number, sum and currency, and attaches a text
 * watcher. That watcher comes from the shared TextWatcherStore, keyed by account number, and is
 * created and registered if none is stored. Focus and validity changes flow through
 * warningListener and toggleListener to focusListener and callback. Recycling removes the watcher
 * from the view and from the store, so an entry lives from holder creation or binding until the
 * view is recycled.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import app.account.Account2
import android.content.Context
import app.portfolio.rename.RenameWarningListener
import app.portfolio.rename.ToggleListener
import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.cells.CellViewHolder
import app.portfolio.binding.TextInputBinding
import logging.Logger2
import app.portfolio.rename.AccountNameWatcher
import app.portfolio.rename.AccountRenameCallback
import app.portfolio.rename.PortfolioSettingsItemListener.HasFocusListener
import rename.TextFieldFocusListener
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import textwatcher.TextWatcherStore

/**
 * Текстовое поле-ячейка с названием счета
 */
class AccountCell(
    val item: Account2,
    val callback: HasFocusListener,
    val focusListener: TextFieldFocusListener,
    val textWatcherStore: TextWatcherStore
) : BindableItem<ViewBinding>(0) {

    /** The bound field's context, for the name field's hints. */
    val context: Context
        get() = requireContext()

    /**
     * Told when the name field gains or loses focus; a field that gains it makes its account the
     * one being renamed, under its current name.
     */
    @JvmField
    val warningListener: RenameWarningListener = RenameWarningListener { hasFocus ->
        if (hasFocus) focusListener.onNameEdited(this, item.name, true)
        // The callback is told about both focus gain and focus loss. Only a gain reports the
        // account to focusListener, using its stored name and marking it valid.
        callback.onWarningChanged(hasFocus)
    }

    /** Told after each edit whether the typed name is valid; the screen learns which account is edited. */
    @JvmField
    val toggleListener: ToggleListener = ToggleListener { valid ->
            val name = (getHolder().binding as TextInputBinding).input.getValueText()?.toString().orEmpty()
            // Reads the live text from the holder's binding; null text becomes an empty name and
            // is reported with the validity passed in.
            focusListener.onNameEdited(this, name, valid)
        }

    override fun createBinding(view: View): ViewBinding {
        return TextInputBinding.bind(view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        // The cast cannot fail while createBinding returns a TextInputBinding.
        binding as TextInputBinding
        Logger2.debug("bind()")

        with(binding.input) {
            // Rebinding replaces the field's text with the stored name.
            setValueText(item.name)
            // A disabled account gets a fixed explanatory subtitle. An enabled one clears the
            // subtitle, so a reused view does not keep the previous account's text.
            if (item.isEnabled) {
                setDisabled(false)
                setSubtitleText("")
            } else {
                setDisabled(true)
                setSubtitleText(resources.getString(R.string.rename_iis_type_subtitle))
            }

            // With a non-empty currency, the hint is the pattern string filled with number, sum
            // and currency. With an empty currency, the hint is just the number.
            val label = if (item.currency.isNotEmpty()) {
                resources.getString(
                    R.string.renaming_account_number_patern,
                    item.number, item.sum, item.currency
                )
            } else {
                item.number
            }

            setHintTextProvider(CharSequenceProvider(label))
            subtitleView.maxLines = 2

            // Usually finds the watcher registered in onHolderCreated, so one watcher per account
            // number is shared. A new one is created and stored only when the store has none.
            val textWatcher = textWatcherStore
                .getTextWatcher2(item.number)
                ?: AccountNameWatcher(
                    binding,
                    this@AccountCell
                ).also {
                    textWatcherStore.registerTextWatcher2(
                        accountNumber = item.number,
                        textWatcher = it
                    )
                }

            addTextWatcher(textWatcher)

            setFocusChangeListener(
                AccountRenameCallback(
                    binding,
                    this@AccountCell,
                )
            )
        }
    }

    /**
     * Cells count as the same layout when their account numbers are equal.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is AccountCell -> item.number == other.item.number
            else -> false
        }

    /**
     * The name is not compared, so a change to the name alone does not mark the item as changed. A
     * change to number, sum, currency or enabled state does.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =

        when (other) {
            this -> true
            is AccountCell -> {
                item.number == other.item.number
                        && item.sum == other.item.sum
                        && item.currency == other.item.currency
                        && item.isEnabled == other.item.isEnabled
            }
            else -> false
        }

    override fun onHolderCreated(
        holder: BindableItem.HolderRef,
        cellHolder: CellViewHolder<ViewBinding>,
        binding: ViewBinding
    ) {
        binding as TextInputBinding

        Logger2.debug("onViewHolderCreated()")

        // Registers a watcher under this account number as soon as the holder exists, so the bind2
        // lookup normally succeeds.
        textWatcherStore.registerTextWatcher2(
            accountNumber = item.number,
            textWatcher = AccountNameWatcher(
                binding,
                this@AccountCell
            )
        )
    }

    override fun onViewRecycled(binding: ViewBinding) {
        binding as TextInputBinding

        Logger2.debug("onViewRecycled()")
        textWatcherStore.getTextWatcher2(item.number)?.let {
            binding.input.removeTextWatcher(it)
            Logger2.debug("unregisterTextWatcher()")
            // If the watchers map no longer holds this number, the entry was removed earlier, and
            // only a warning is logged.
            if (textWatcherStore.watchers.remove(item.number) == null) {
                Logger2.warn("Потенциальная утечка памяти! TextWatcher уже был очищен ранее")
            }
        }
        // Clears the focus listener so the recycled view no longer reports to this cell.
        binding.input.valueView.setOnFocusChangeListener(null)
    }

    override fun getLayoutRes(): Int = layoutId

    val layoutId: Int
        get() = R.layout.layout_account_settings_item

    companion object {

        /** Шаблон названия счета: первый символ не может быть пробелом. */
        val regex by lazy(LazyThreadSafetyMode.NONE) { "^[-.,;:!?a-zA-Zа-яА-ЯёЁ0-9][- .,;:!?a-zA-Zа-яА-ЯёЁ0-9]*$".toRegex() }
    }
}
