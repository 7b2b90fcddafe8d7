/*
 * Shows one FAQ answer using the item_referral_answer layout. The root view must be a TextView,
 * and it is passed as both views of the TextPairBinding.
 */
package inv.feature.promotions.referral.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.views.TextPairBinding
import ru.melrano.investor.R

class ReferralAnswerCell(val text: String?) : BindableItem<TextPairBinding>(0) {

    private val layoutRes = R.layout.item_referral_answer

    override fun getLayoutRes(): Int = layoutRes

    override fun bind2(viewBinding: TextPairBinding, position: Int) {
        // A null answer leaves the text view empty.
        viewBinding.valueView.text = text
    }

    override fun createBinding(view: View): TextPairBinding {
        val binding = TextPairBinding(view as TextView, view)
        return binding
    }
}
