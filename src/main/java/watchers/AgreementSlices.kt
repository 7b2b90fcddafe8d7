/*
 * Forwards only completed edits: the first two callbacks do nothing, and afterTextChanged passes
 * the cell's binding with the field's text.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import databinding.IpoTradeOfertaSumAmountCellBinding
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField

/**
 * Hands the amount field's text, after each change, to [onTextChanged] together with the cell's
 * binding.
 */
class AgreementSlices(
    private val binding: IpoTradeOfertaSumAmountCellBinding,
    private val onTextChanged: (IpoTradeOfertaSumAmountCellBinding, String) -> Unit,
    private val field: DesignTextInputBaseField
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The text comes from field.getFullText(), not from the Editable s, so the callback gets
        // whatever that field reports as its full text.
        onTextChanged(binding, field.getFullText())
    }
}
