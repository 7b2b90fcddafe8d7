/*
 * Shows a disclaimer text with a button that calls the supplied callback. Its view binding is
 * built by hand from the layout's child views, and two cells count as the same item when their
 * texts match.
 */
package inv.feature.techcollection.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cells.BindableItem
import inv.feature.techcollection.impl.databinding.ItemDisclaimerBinding
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class DisclaimerCell(
  private val text: String,
  private val onDisclaimerButtonClick: () -> Unit
) : BindableItem<ItemDisclaimerBinding>() {

  override fun getLayoutRes(): Int = R.layout.item_disclaimer

  override fun createBinding(view: View): ItemDisclaimerBinding {
    // looks up the child views and reports the first one that is missing
    var missingId = R.id.button
    val button: DesignButtonHintField? = ViewBindings.findChildViewById(view, R.id.button)
    if (button != null) {
      missingId = R.id.disclaimer
      val disclaimer: TextView? = ViewBindings.findChildViewById(view, R.id.disclaimer)
      if (disclaimer != null) {
        // The root view is cast to LinearLayout; any other root type throws ClassCastException
        // here.
        return ItemDisclaimerBinding(view as LinearLayout, button, disclaimer)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bind2(viewBinding: ItemDisclaimerBinding, position: Int) {
    viewBinding.disclaimer.setText(text)

    // The listener is replaced on every bind, so a recycled view calls this cell's callback and
    // not a previous one's.
    viewBinding.button.setOnClickListener {
      onDisclaimerButtonClick.invoke()
    }
  }

  override fun isSameItem(other: BindableItem<*>): Boolean {
    return when {
      this === other -> true
      this::class.java != other::class.java -> false

      // Only the text is compared; two cells with equal text but different callbacks count as the
      // same item.
      text != (other as DisclaimerCell).text -> false

      else -> true
    }

  }
}
