/*
 * Shows a hint row on a design button-hint field with a title, a style, an icon looked up by name
 * and an optional click link. A non-empty clickUrl makes the row pass that URL into the
 * selectDispatcher/dispatch block. A null or empty clickUrl removes the click handler.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.ButtonHintBinding
import java.util.Locale
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.pellalor.nova.icons.iconMap
import ru.melrano.investor.R

internal class HintButtonCell(
    private val titleText: String,
    private val iconName: String,
    private val fieldStyle: Int?,
    @JvmField val clickUrl: String?,
) : BindableItem<ButtonHintBinding>(0) {

    /**
     * Always false, so every bind hides the divider.
     */
    private val dividerVisible = false

    override fun getLayoutRes(): Int = R.layout.profile_account_hint_button_cell

    override fun createBinding(view: View): ButtonHintBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as DesignButtonHintField
        // The same field is passed for both binding slots, and bind2 works through second.
        return ButtonHintBinding(field, field)
    }

    override fun bind2(viewBinding: ButtonHintBinding, position: Int) {
        viewBinding
            .second
            .apply {
                setTitleText(this@HintButtonCell.titleText)
                // A null fieldStyle becomes style 0.
                setFieldStyle(this@HintButtonCell.fieldStyle ?: 0)
                // The name is lowercased with the English locale so the result does not depend on
                // the device locale, then any "ds_" prefix is removed. For example, "DS_Wallet"
                // becomes "wallet". An unmatched name falls back to the 36 px exclamation icon.
                setIcon(iconMap.value[iconName.lowercase(Locale.ENGLISH).removePrefix("ds_")] ?: R.drawable.ds_ic_36_exclamation)
                setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)
                if (clickUrl.isNullOrEmpty()) {
                    setOnClickListener(null)
                } else {
                    setOnClickListener {
                        selectDispatcher {
                            components {
                                +dispatch {
                                    clickUrl
                                }
                            }
                        }
                    }
                }
            }
    }
}
