package lifecycle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import inv.feature.infoservice.sollevel.impl.domain.model.PopupErrorType
import popup.hidePopupAlert

/**
 * Hides the selection's popup alerts (the market data error) once the user starts dragging the
 * list, as leaving the screen does.
 */
internal class RvScrollListener(private val fragment: Fragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            PopupErrorType.values().forEach { fragment.hidePopupAlert(it.tag) }
        }
    }
}
