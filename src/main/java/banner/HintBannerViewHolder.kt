/*
 * Shows a hint banner in a recycler list: the action click listener is attached once at
 * construction, while each bind sets title and button text from string resources and root margins
 * from dimension resources.
 */
package banner

import android.view.View
import android.view.ViewGroup
import app.meltenor.hint.HintViewState
import app.recycler.BaseViewHolder
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ui.binding3.HintBannerBinding

internal class HintBannerViewHolder(
  itemView: View,
  val onActionClick: ((HintViewState) -> Unit)?
) : BaseViewHolder<Any>(itemView) {
  val binding = HintBannerBinding(itemView as DesignHintBannerField, itemView)

  init {
    // Without a callback no listener is set; otherwise the item is read at click time, so rebinds
    // reuse the listener and non-HintViewState items are ignored.
    onActionClick?.let { clickListener ->
      (itemView as DesignHintBannerField).setButtonActionOnClickListener {
        (item as? HintViewState)?.let(clickListener)
      }
    }
  }

  override fun bindItem(item: Any) {
    val hintBannerModel = item as HintViewState

    with(binding) {
      hintBannerB.setTitleText(itemView.resources.getString(hintBannerModel.hintResId))

      val actionText = itemView.resources.getString(hintBannerModel.hintButtonResId)
      hintBannerB.setActionButtonText(actionText)
      hintBannerB.setActionButtonVisibility(View.VISIBLE)

      with(root) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = resources.getDimensionPixelOffset(hintBannerModel.marginTopResId)
        val bottomMargin = resources.getDimensionPixelOffset(hintBannerModel.marginBottomResId)
        val edgeMargin = resources.getDimensionPixelOffset(hintBannerModel.marginEdgeResId)
        // The edge margin goes on both sides: edge 16px, top 8px and bottom 4px give
        // setMargins(16, 8, 16, 4).
        layoutParams.setMargins(edgeMargin, topMargin, edgeMargin, bottomMargin)
        this.layoutParams = layoutParams
      }
    }
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
