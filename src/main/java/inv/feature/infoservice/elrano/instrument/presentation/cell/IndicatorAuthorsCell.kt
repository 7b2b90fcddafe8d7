/*
 * Binds a list cell that shows the indicator authors with a subtitle, a clickable hint and an
 * optional disclaimer. Both click callbacks come from the constructor, and clicks on them are
 * throttled.
 */
package inv.feature.infoservice.elrano.instrument.presentation.cell

import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import app.cells.BindableItem
import app.clicks2.ClickListeners
import databinding.AuthorsBinding
import inv.text.TextAppearanceSpanCompat
import app.ui.text2.LinkTouchMethod
import ru.melrano.investor.R

data class IndicatorAuthorsCell(
  private val authorList: List<String>,
  @JvmField val onHintClick: () -> Unit,
  private val isDisclaimersEnabled: Boolean,
  @JvmField
  val onDisclaimerClick: () -> Unit
) : BindableItem<AuthorsBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_authors

  override fun createBinding(view: View): AuthorsBinding = AuthorsBinding.bind(view)

  override fun bind2(viewBinding: AuthorsBinding, position: Int) {
    with(viewBinding) {
      // Every branch sets visibility explicitly, so a reused view never keeps the previous item's
      // state. An empty list hides the whole summary group.
      if (authorList.isEmpty()) {
        summaryGroup.isVisible = false
      } else {
        // The authors are joined with the default comma separator on the first line, and the
        // subtitle goes on a second line styled as a secondary footnote.
        tvAuthors.text = buildSpannedString {
          append(authorList.joinToString())
          append('\n')
          inSpans(TextAppearanceSpanCompat(getContext2(), R.style.TextAppearance_DS_Footnote1_Secondary)) {
            append(getContext2().resources.getText(R.string.infoservice_authors_subtitle))
          }
        }
        summaryGroup.isVisible = true
      }
      tvHint.movementMethod = LinkTouchMethod
      ClickListeners.setThrottledClickListener({ onHintClick() }, tvHint)
      with(disclaimer) {
        if (isDisclaimersEnabled) {
          containerDisclaimer.isVisible = true
          ClickListeners.setThrottledClickListener({ onDisclaimerClick.invoke() }, containerDisclaimer)
        } else {
          containerDisclaimer.isVisible = false
        }
      }
    }
  }
}
