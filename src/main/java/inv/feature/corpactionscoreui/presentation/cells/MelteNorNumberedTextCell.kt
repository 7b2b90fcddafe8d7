/*
 * Draws one numbered paragraph, indenting subparagraphs further than top-level items.
 * createBinding finds the content and number TextViews and throws with the missing id's name if
 * either is absent. bind2 picks the left margin and number alignment from isSubparagraph, then
 * sets both texts.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.NumberedTextBinding
import app.cells.BindableItem
import inv.feature.corpactionscoreui.presentation.models.MelteNorNumberedTextViewState
import ru.melrano.investor.R

internal class MelteNorNumberedTextCell(
    private val state: MelteNorNumberedTextViewState
) : BindableItem<NumberedTextBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_numbered_text_item_view

    override fun createBinding(rootView: View): NumberedTextBinding {
        // Content is looked up before number, so a layout lacking both views reports tvContent.
        var id = R.id.tvContent
        val tvContent = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (tvContent != null) {
            id = R.id.tvNumber
            val tvNumber = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (tvNumber != null) {
                return NumberedTextBinding(rootView as LinearLayout, tvContent, tvNumber)
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: NumberedTextBinding, position: Int) {
        with(state) {
            // Both branches write the left margin every time, so a recycled view that switches
            // kind never keeps the old indent; the top, right and bottom margins are carried over
            // unchanged.
            if (isSubparagraph) {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Subparagraphs get ds_margin_xxlarge as their left inset and start-aligned
                // numbers; top-level items get ds_margin_medium and centered numbers.
                params.setMargins(
                    binding.root.resources.getDimensionPixelSize(R.dimen.ds_margin_xxlarge),
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                // Assigning layoutParams back makes the row relayout with the new margin.
                binding.root.layoutParams = params
                binding.tvNumber.gravity = Gravity.START
            } else {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    binding.root.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                binding.root.layoutParams = params
                binding.tvNumber.gravity = Gravity.CENTER
            }

            binding.tvNumber.text = number
            binding.tvContent.text = text
        }
    }
}
