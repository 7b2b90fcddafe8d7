package app.clicklisteners;

import android.view.View;

import inv.library.composite.cell.CompositeHeaderCell;

/**
 * Routes clicks for many unrelated screens through one listener type. The index fixes both the
 * action and the runtime type expected of target, and a mismatched pair fails with
 * ClassCastException only when the view is clicked. Branch 11 (the composite header's action) is
 * here; the other branches and the BannerViewHolder default wait, unchanged, in
 * wip/src/main/java/app/clicklisteners/DispatchClickListenerOutlines.java for their screens.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    // Selects which click action is performed on the target.
    public final int index;

    public DispatchClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String empty = "";
        switch (this.index) {
            case 11: {
                CompositeHeaderCell cell = (CompositeHeaderCell) this.target;
                // The LEGACY_CLICK event goes out before the header's own listener runs.
                cell.onLegacyClick(view, null);
                View.OnClickListener listener = cell.getClickListener();
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
        }
    }
}
