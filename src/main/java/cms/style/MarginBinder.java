/*
 * Copies the component layout's margins onto the view through applyMargins after the parent binder
 * runs; a missing layout passes null margins.
 */
package cms.style;

import android.view.View;
import android.view.ViewGroup;

import app.render.ComponentBinder;
import app.render.DelegatingComponentBinder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.SberCmsServiceUtilsKt;

public final class MarginBinder extends DelegatingComponentBinder {

    public MarginBinder(ComponentBinder parent) {
        super(parent);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);
        // Margins can only be set on MarginLayoutParams, so views with any other params type
        // return early.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        var layout = component.getLayout();
        SberCmsServiceUtilsKt.applyMargins(view, layout != null ? layout.margin : null);
    }
}
