/*
 * Row holder for DefaultItemMarker items. It passes its view to BaseViewHolder and binds nothing
 * itself.
 */
package app.velnotro.ui;

import android.view.View;

import app.recycler.BaseViewHolder;
import instrument.view.DefaultItemMarker;

public final class EmptyViewHolder extends BaseViewHolder<DefaultItemMarker> {

    public EmptyViewHolder(View containerView) {
        super(containerView);
    }
}
