/*
 * A horizontally scrolling panel of checkable chips placed in a ChipGroup. Each chip uses the
 * panel as its checked-change listener. The panel forwards the chip's String tag to the registered
 * callback only when a chip becomes checked. addChips appends to any chips already shown.
 */
package inv.feature.portfolio.coreui.cell.chipsPanel

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import bindings.InvestmentBondShimmerBinding
import app.ui.chip.ChipData
import app.ui.chip.TextCallback
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import androidx.core.content.ContextCompat

class HorizontalChipsPanel(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs, 0), CompoundButton.OnCheckedChangeListener {

    private val chipsContainer: InvestmentBondShimmerBinding
    private var checkListener: TextCallback? = null

    /**
     * Created without synchronization on first use. Each chip's ripple is chosen once from its
     * initial checked flag and is not changed when the chip is checked later.
     */
    private val selectedRipple by lazy(LazyThreadSafetyMode.NONE) { ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ds_color_white)) }
    private val unselectedRipple by lazy(LazyThreadSafetyMode.NONE) { ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ds_color_black)) }

    init {
        LayoutInflater.from(context).inflate(R.layout.portfolio_cell_horizontal_chips_panel, this)
        // A layout without the container fails at once with the resource name in the message.
        val group = ViewBindings.findChildViewById(this, R.id.horizontal_chips_container) as ChipGroup?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.horizontal_chips_container)
            )
        // The group is kept as the binding's content, and addChip casts it back to ChipGroup.
        chipsContainer = InvestmentBondShimmerBinding(this, group, 3)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val tag = buttonView?.tag
        // Chips whose tag is null or not a String are ignored.
        if (tag !is String)
            return

        // Unchecking a chip reports nothing.
        if (isChecked)
            checkListener?.onText(tag)
    }

    fun setCheckListener(listener: TextCallback?) {
        checkListener = listener
    }

    fun addChips(chips: List<ChipData>) {
        chips.forEach { chipData -> addChip(chipData) }
    }

    private fun addChip(chipData: ChipData) {
        val chip = (LayoutInflater.from(context)
            .inflate(R.layout.portfolio_cell_chip_item, chipsContainer.content as ChipGroup, false) as Chip).apply {
            isCheckable = true
            isClickable = true
            // The checked state is set before the listener is attached, so a chip that starts
            // checked does not fire the callback.
            isChecked = chipData.checked
            tag = chipData.tag
            text = chipData.title
            contentDescription = chipData.contentDescription
            setOnCheckedChangeListener(this@HorizontalChipsPanel)
            rippleColor = if (chipData.checked) selectedRipple else unselectedRipple
        }
        (chipsContainer.content as ChipGroup).addView(chip)
    }
}
