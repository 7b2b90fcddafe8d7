/*
 * Rounds the bound view's corners after the parent binder runs, using the layout's cornerRadius; a
 * missing layout, a null radius or a radius at or below zero leaves the outline unchanged.
 */
package cms.style;

import android.view.View;

import app.render.DelegatingComponentBinder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import ixlavik.RoundedOutlineProvider;

public final class CornerRadiusBinder extends DelegatingComponentBinder {

    public CornerRadiusBinder(DelegatingComponentBinder parent) {
        super(parent);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);

        var layout = component.getLayout();
        Float cornerRadius = layout != null ? layout.cornerRadius : null;

        if (cornerRadius == null) {
            return;
        }

        if (Float.compare(cornerRadius, 0.0f) <= 0) {
            return;
        }

        // Clipping must be on for the outline shape to trim the view's drawing.
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
    }
}
