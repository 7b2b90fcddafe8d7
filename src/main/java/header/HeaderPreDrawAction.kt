package header

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionFragment

/**
 * Runs once before a selection screen's header is first drawn: it records the status bar's
 * light-icon state, so the fragment can put it back when its view goes, and attaches the
 * fragment's offset listener that switches the icons as the header's scrim shows or hides.
 */
internal class HeaderPreDrawAction(
    private val header: AppBarLayout,
    private val fragment: RegularSelectionFragment,
) : Runnable {

    override fun run() {
        val decorView: View = fragment.requireActivity().window.decorView
        fragment.lightStatusBar = ViewCompat.getWindowInsetsController(decorView)?.isAppearanceLightStatusBars
        header.addOnOffsetChangedListener(fragment.offsetListener)
    }
}
