/*
 * Shows one answer as a radio group with accept, declined and ignored options, plus an error hint
 * shown while the answer is invalid. The binding step checks that each needed view is in the
 * layout and fails with the name of the first missing one. Each bind detaches the group's
 * listener, applies the valid or invalid look, checks the button that matches the instruction, and
 * only then attaches a RadioChangeListener. Because of this order, selection changes made by
 * binding itself never reach the listener.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.bindings.RadioViewHolder
import app.cells.BindableItem
import ui.common.ThemeAttrs
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import meltenor.state.VelnoTroRadioCellState
import app.voting2.RadioChangeListener
import androidx.core.content.ContextCompat

class VelnoTroRadioCell(
    val answer: VelnoTroRadioCellState,
): BindableItem<RadioViewHolder>(0) {

    override fun getLayoutRes(): Int {
        return R.layout.corp_actions_radio_cell
    }

    /**
     * Looks up the views one at a time, updating missingId before each lookup, so a failure names
     * the first missing view.
     */
    override fun createBinding(view: View): RadioViewHolder {
        var missingId = R.id.errorHint
        // The error hint banner only has to be present; it is not passed to the holder.
        if (view.findViewById<DesignHintBannerField>(R.id.errorHint) != null) {
            missingId = R.id.errorHintContainer
            val errorHintContainer = view.findViewById<FrameLayout>(R.id.errorHintContainer)
            if (errorHintContainer != null) {
                missingId = R.id.radioAccept
                val radioAccept = view.findViewById<RadioButton>(R.id.radioAccept)
                if (radioAccept != null) {
                    missingId = R.id.radioDeclined
                    val radioDeclined = view.findViewById<RadioButton>(R.id.radioDeclined)
                    if (radioDeclined != null) {
                        missingId = R.id.radioGroup
                        val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
                        if (radioGroup != null) {
                            missingId = R.id.radioIgnored
                            val radioIgnored = view.findViewById<RadioButton>(R.id.radioIgnored)
                            if (radioIgnored != null) {
                                return RadioViewHolder(
                                    rootView = view as LinearLayout,
                                    errorHintContainer = errorHintContainer,
                                    radioAccept = radioAccept,
                                    radioDeclined = radioDeclined,
                                    radioGroup = radioGroup,
                                    radioIgnored = radioIgnored
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId is then the id of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The whole answer state must be equal, so any change in validity or instruction makes a
     * different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true

        if (javaClass != other.javaClass) return false

        other as VelnoTroRadioCell
        if (answer != other.answer) return false
        return true
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        return (other as VelnoTroRadioCell).answer
    }

    override fun bind2(holder: RadioViewHolder, position: Int) {
        // Detached first so that clearCheck and check below do not report changes to the listener.
        holder.radioGroup.setOnCheckedChangeListener(null)

        val isValid = answer.isValid
        holder.errorHintContainer.apply {
            if (isValid) {
                // Valid answers use the normal radio tint and hide the error hint.
                val tint = ContextCompat.getColorStateList(this@VelnoTroRadioCell.getContext2(), R.color.ds_btn_radio_tint)
                holder.radioAccept.buttonTintList = tint
                holder.radioDeclined.buttonTintList = tint
                holder.radioIgnored.buttonTintList = tint

                visibility = View.GONE
            } else {
                val errorColor = ThemeAttrs.resolveColorStateList(
                    R.attr.ds_iconWarning,
                    this@VelnoTroRadioCell.getContext2()
                )

                // Invalid answers drop their selection and use the warning tint. Because the
                // instruction is applied after this, a non-null instruction selects its button
                // again.
                holder.radioGroup.clearCheck()

                holder.radioAccept.buttonTintList = errorColor
                holder.radioDeclined.buttonTintList = errorColor
                holder.radioIgnored.buttonTintList =  errorColor

                visibility = View.VISIBLE
            }
        }

        holder.apply {
            // Instructions map to the radio buttons in declaration order: accept, declined, ignored.
            when (answer.instruction?.ordinal) {
                0 -> radioGroup.check(R.id.radioAccept)
                1 -> radioGroup.check(R.id.radioDeclined)
                2 -> radioGroup.check(R.id.radioIgnored)
                null -> radioGroup.clearCheck()
            }

            // Attached last so that only the user's own selections send events.
            radioGroup.setOnCheckedChangeListener(RadioChangeListener(this@VelnoTroRadioCell))
        }
    }

    override fun onViewRecycled(holder: RadioViewHolder) {
        // Removes the listener so a recycled view does not report changes to this cell.
        holder.radioGroup.setOnCheckedChangeListener(null)
    }
}
