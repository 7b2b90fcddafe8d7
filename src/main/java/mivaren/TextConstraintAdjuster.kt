/*
 * Re-pins text views to the parent horizontally after the wrapped binder has bound them. It only
 * acts on Component.Text views that have ConstraintLayout params, comparing each margin (dp
 * converted to pixels) against the screen width to decide which sides stay constrained.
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

class TextConstraintAdjuster(binder: ComponentBinder) : DelegatingComponentBinder(binder) {
  override fun bind(view: View, component: Component) {
    // The wrapped binder runs first, so the constraints set below override any it applied.
    super.bind(view, component)
    if (view.layoutParams is ConstraintLayout.LayoutParams && component is Component.Text) {
      // This is the whole display width from system resources, not the parent's width, so margins
      // are measured against the screen.
      val screenWidth = Resources.getSystem().displayMetrics.widthPixels
      // A missing margin counts as 0f, so a text with no margins falls through to the last branch
      // and is pinned on both sides.
      val marginLeft = component.layout?.margin?.left?.dpToPx(view.context) ?: 0f
      val marginRight = component.layout?.margin?.right?.dpToPx(view.context) ?: 0f

      // A margin at least as wide as the screen leaves only the other side pinned to the parent
      if (marginLeft >= screenWidth) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
          leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        }
      } else if (marginRight >= screenWidth) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
          rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
      } else {
        // Example: 16dp margins at density 3 give 48px, well under a 1080px screen, so both sides
        // are pinned.
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
          leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
          rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
      }
    }
  }
}
