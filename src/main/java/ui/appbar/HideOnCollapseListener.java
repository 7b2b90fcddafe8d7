/*
 * Hides an AppBarLayout once it has scrolled fully collapsed.
 */
package ui.appbar;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class HideOnCollapseListener implements AppBarLayout.OnOffsetChangedListener {
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is negative while collapsing, so a range of 200 hides the bar only at offset
        // -200.
        if (appBarLayout.getTotalScrollRange() == (-offset)) {
            appBarLayout.setVisibility(View.INVISIBLE);
        }
    }
}
