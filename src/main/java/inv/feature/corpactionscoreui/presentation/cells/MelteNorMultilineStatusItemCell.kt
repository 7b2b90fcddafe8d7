/*
 * Binds a MelteNorInfoViewState to a multiline row with a title, a value, an optional hint line
 * and an optional divider. createBinding resolves the four child views by id and throws with the
 * missing resource's name. bind2 sets the texts, and sets the hint and divider visibility on each
 * bind.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.MultilineStatusBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import app.ui.scroll.bindText
import viewstate.MelteNorInfoViewState

internal class MelteNorMultilineStatusItemCell(
    private val state: MelteNorInfoViewState
) : BindableItem<MultilineStatusBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_multiline_status_item_view

    override fun createBinding(rootView: View): MultilineStatusBinding {
        // id always holds the view currently being looked up. So the error below names the first
        // missing view; for example, a layout without R.id.title reports that resource's name.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(rootView, id)
        if (divider != null) {
            id = R.id.hint
            val hint = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (hint != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (title != null) {
                    id = R.id.value
                    val value = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (value != null) {
                        return MultilineStatusBinding(rootView as LinearLayout, divider, hint, title, value)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: MultilineStatusBinding, position: Int) = with(binding) {
        bindText(title, state.title)
        val value = state.value.resolve(resources)
        binding.value.text = value

        // A null hint becomes an empty string, so null, empty and whitespace-only hints all hide
        // the hint view; a hint of "  " is hidden, for example.
        val hint = state.hint?.resolve(resources)?.toString().orEmpty()
        binding.hint.visibility = if (hint.isBlank()) View.GONE else View.VISIBLE
        binding.hint.text = hint

        binding.divider.visibility = if (state.isDividerVisible) View.VISIBLE else View.GONE
    }
}
