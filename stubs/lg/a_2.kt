// The input-mask library's text-changed listener (stand-in: com.redmadrobot.inputmask.MaskedTextChangedListener)
// under the name that the first commit's text fields give it, with its factory (m, of type a_3).
package lg

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import notation.Notation

class a_2(
    primaryFormat: String,
    affineFormats: List<String>,
    customNotations: List<Notation>,
    affinityCalculationStrategy: AffinityCalculationStrategy,
    autocomplete: Boolean,
    field: EditText,
    valueListener: ValueListener?,
) : MaskedTextChangedListener(primaryFormat, affineFormats, customNotations, affinityCalculationStrategy, autocomplete, field, valueListener) {

    class a_3 {
        /** Puts a listener with these formats on [field] and returns it. */
        fun a(
            field: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            customNotations: List<Notation>,
            affinityCalculationStrategy: AffinityCalculationStrategy,
            autocomplete: Boolean,
            valueListener: ValueListener?,
        ): a_2 {
            val listener = a_2(primaryFormat, affineFormats, customNotations, affinityCalculationStrategy, autocomplete, field, valueListener)
            field.addTextChangedListener(listener)
            return listener
        }
    }

    companion object {
        @JvmField
        val m = a_3()
    }
}
