package inv.feature.feed.coreui.presentation.util

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Leaves a hidden feed button INVISIBLE rather than GONE, so the layout around it stays put.
 */
internal class HideFabListener : FloatingActionButton.OnVisibilityChangedListener() {
    override fun onHidden(fab: FloatingActionButton) {
        fab.visibility = View.INVISIBLE
    }
}
