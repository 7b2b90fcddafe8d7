/*
 * Tracks whether a collapsing toolbar has shrunk past its scrim trigger height and reports each
 * crossing to a callback as SCRIM_ON or SCRIM_OFF, firing only when the state flips.
 */
package app.ui.click;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import inv.design.components.appbar.ScrimState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrimVisibilityListener implements AppBarLayout.OnOffsetChangedListener {

    public final CollapsingToolbarLayout toolbar;

    public final Function1<ScrimState, Unit> onScrimChanged;

    public boolean scrimOn;

    public ScrimVisibilityListener(
            final CollapsingToolbarLayout toolbar,
            final Function1<? super ScrimState, Unit> onScrimChanged
    ) {
        super();
        this.toolbar = toolbar;
        this.onScrimChanged = (Function1<ScrimState, Unit>) onScrimChanged;
        // Starting as on means a first offset that still leaves the scrim on produces no callback.
        scrimOn = true;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final CollapsingToolbarLayout toolbar = this.toolbar;
        // verticalOffset is zero when fully expanded and negative while collapsing, so the sum is
        // the visible height; with height 600, offset -450 and trigger 200, 150 < 200 turns the
        // scrim on.
        final boolean value = toolbar.getHeight() + verticalOffset < toolbar.getScrimVisibleHeightTrigger();
        if (scrimOn != value) {
            scrimOn = value;
            final Function1<ScrimState, Unit> onScrimChanged = this.onScrimChanged;
            if (value) {
                onScrimChanged.invoke(ScrimState.SCRIM_ON);
            } else {
                onScrimChanged.invoke(ScrimState.SCRIM_OFF);
            }
        }
    }
}
