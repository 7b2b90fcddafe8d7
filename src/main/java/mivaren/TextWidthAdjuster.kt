/*
 * Sets the width of a Component.Text view with ConstraintLayout params after the wrapped binder
 * has run. It uses the same screen-width margin test as TextConstraintAdjuster: content width when
 * either margin reaches the screen width, otherwise stretched between constraints.
 */
package mivaren

import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import inv.feature.sbercmsservice.api.domain.models.component.Component
import app.render.ComponentBinder
import app.render.DelegatingComponentBinder
import units.dpToPx

class TextWidthAdjuster(binder: ComponentBinder) : DelegatingComponentBinder(binder) {
  override fun bind(view: View, component: Component) {
    super.bind(view, component)
    if (view.layoutParams is ConstraintLayout.LayoutParams && component is Component.Text) {
      val screenWidth = Resources.getSystem().displayMetrics.widthPixels
      val marginLeft = component.layout?.margin?.left?.dpToPx(view.context) ?: 0f
      val marginRight = component.layout?.margin?.right?.dpToPx(view.context) ?: 0f

      // Example: a 400dp left margin at density 3 gives 1200px, at least a 1080px screen width, so
      // the view wraps its content.
      if (marginLeft >= screenWidth || marginRight >= screenWidth) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
          width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
      } else {
        // 0 stretches the view between its constraints
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
          width = 0
        }
      }
    }
  }
}
