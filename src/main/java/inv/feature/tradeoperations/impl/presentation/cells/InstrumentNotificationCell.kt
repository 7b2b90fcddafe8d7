/*
 * Shows one text string in a card list cell. createBinding looks up the notification TextView
 * inside the MaterialCardView root, and bind2 writes the text into it. Two cells count as the same
 * item only when they are the same class and hold equal text, so any change of text is treated as
 * a different item.
 */
package inv.feature.tradeoperations.impl.presentation.cells

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import app.viewbinding.MaterialCardTextBinding
import ru.melrano.investor.R

class InstrumentNotificationCell(
  private val text: String,
) : BindableItem<MaterialCardTextBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.cell_instrument_notification

  override fun isSameItem(other: BindableItem<*>): Boolean {
    if (this === other) return true
    if (other::class.java != this::class.java) return false

    other as InstrumentNotificationCell

    if (text != other.text) return false

    return true
  }

  override fun bind2(viewBinding: MaterialCardTextBinding, position: Int) {
    viewBinding.text.text = text
  }

  override fun createBinding(view: View): MaterialCardTextBinding {
    val notification = ViewBindings.findChildViewById<TextView>(view, R.id.notification)
    if (notification == null) {
      val resourceName = view.resources.getResourceName(R.id.notification)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    return MaterialCardTextBinding(view as MaterialCardView, notification)
  }
}
