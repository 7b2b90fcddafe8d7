package header

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionFragment
import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment

/**
 * Runs once before a selection screen's header is first drawn: it records the status bar's
 * light-icon state, so the fragment can put it back when its view goes, and attaches the
 * fragment's offset listener that switches the icons as the header's scrim shows or hides.
 */
internal class HeaderPreDrawAction private constructor(
    private val header: AppBarLayout,
    private val fragment: Fragment,
    private val keepLightStatusBar: (Boolean?) -> Unit,
    private val offsetListener: AppBarLayout.OnOffsetChangedListener,
) : Runnable {

    constructor(header: AppBarLayout, fragment: RegularSelectionFragment) :
        this(header, fragment, { fragment.lightStatusBar = it }, fragment.offsetListener)

    constructor(header: AppBarLayout, fragment: ThematicSelectionFragment) :
        this(header, fragment, { fragment.lightStatusBar = it }, fragment.appBarOffsetListener)

    override fun run() {
        val decorView: View = fragment.requireActivity().window.decorView
        keepLightStatusBar(ViewCompat.getWindowInsetsController(decorView)?.isAppearanceLightStatusBars)
        header.addOnOffsetChangedListener(offsetListener)
    }
}
