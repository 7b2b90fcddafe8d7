/*
 * Renders a clickable read-only text field row for the meeting details list. Each time the row is
 * bound, it fills the title, optional subtitle, icon and divider from a text state.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details.cells

import android.view.View
import app.cells.BindableItem
import app.ui.bindings.TextFieldBinding
import velnotro.meeting.state.FensaVioTextState
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class VelnoTroDetailsTextWithIconCell(
   private val model: FensaVioTextState
) : BindableItem<TextFieldBinding>(0) {

   override fun isClickable(): Boolean = true

   override fun getLayoutRes(): Int = R.layout.corp_actions_meeting_text_with_icon_cell

   override fun createBinding(view: View) = TextFieldBinding(view as DesignSimpleTextField)

   override fun bind2(binding: TextFieldBinding, position: Int) {

      binding.textField.run {
         // Texts are resolved with the cell's context, not the view's
         setTitleText(model.title.resolve(this@VelnoTroDetailsTextWithIconCell.resources).toString())
         // A null subtitle becomes an empty string, so a reused view never keeps an earlier row's
         // subtitle.
         setSubtitleText(model.subtitle?.resolve(this@VelnoTroDetailsTextWithIconCell.resources)?.toString().orEmpty())
         setIcon(model.iconRes)
         // The divider is set to GONE rather than INVISIBLE, so a hidden divider takes no space.
         setDividerVisibility(if (model.isDividerEnabled) View.VISIBLE else View.GONE)
         setDividerStyle(0)
      }
   }
}
