/*
 * Renders a test result indicator as a list cell. bind2 turns the ResultState into a tint on the
 * main indicator and, for the current state only, an overlay icon that marks success or failure.
 * createBinding finds both ImageViews in the inflated layout and wraps them with the FrameLayout
 * root in the binding that bind2 receives.
 */
package inv.feature.tutorials.impl.presentation.fragment.test.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.cells.BindableItem
import databinding.DividendDataAdapter
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.result.state.ResultState
import ui.common.ThemeAttrs.resolveColor

class TestIndicatorCell(private val indicatorState: ResultState) :
  BindableItem<DividendDataAdapter>(0) {

  override fun getLayoutRes(): Int = R.layout.item_test_indicator

  override fun bind2(binding: DividendDataAdapter, position: Int) {

    // The overlay is visible only in the Current state and is hidden in every other state.
    binding.currentIndicator.isVisible = indicatorState is ResultState.Current
    val warningColor = R.attr.ds_textWarning

    // States other than these four leave the indicator's tint as it was.
    when (indicatorState) {
      is ResultState.Current -> {
        // A successful current result gets the brand colour and the success drawable, and a failed
        // one gets the warning colour and the failed drawable.
        val success = indicatorState.isSuccess
        val currentIndicatorColor = resolveColor(if (success) R.attr.ds_textBrand0 else warningColor, getContext2())
        val currentIndResId = if (success) R.drawable.test_indicator_current_success else R.drawable.test_indicator_current_failed
        binding.currentIndicator.setImageResource(currentIndResId)
        // SRC mode takes the resolved colour in place of the indicator image's own colours.
        binding.indicator.setColorFilter(currentIndicatorColor, android.graphics.PorterDuff.Mode.SRC)
      }

      is ResultState.Initial -> {
        val color: Int = resolveColor(R.attr.ds_iconSuccess, getContext2())
        binding.indicator.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC)
      }

      is ResultState.Empty -> {
        val color: Int = resolveColor(R.attr.ds_textWarning, getContext2())
        binding.indicator.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC)
      }

      is ResultState.Loading -> {
        // Loading removes the tint, so the indicator shows its own drawable colours.
        binding.indicator.colorFilter = null
      }

      else -> {}
    }
  }

  /**
   * The layout root must be a FrameLayout, or the cast below throws ClassCastException.
   */
  override fun createBinding(view: View): DividendDataAdapter {
    // the id of the first missing child ends up in the error message
    var id = R.id.currentIndicator
    val currentIndicator = ViewBindings.findChildViewById<ImageView>(view, R.id.currentIndicator)
    if (currentIndicator != null) {
      id = R.id.indicator
      val indicator = ViewBindings.findChildViewById<ImageView>(view, R.id.indicator)
      if (indicator != null) {
        return DividendDataAdapter(view as FrameLayout, currentIndicator, indicator)
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
