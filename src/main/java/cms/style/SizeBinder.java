/*
 * Sets the view's layout height and width from the component layout, converting dp to px, after
 * the parent binder runs, then reassigns the params. Without a layout nothing changes.
 */
package cms.style;

import android.view.View;
import android.view.ViewGroup;

import app.component.button.ButtonComponentBinder;
import app.render.DelegatingComponentBinder;
import app.text.identity.DensityUtils;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class SizeBinder extends DelegatingComponentBinder {

    public SizeBinder(ButtonComponentBinder parent) {
        super(parent);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);

        var layout = component.getLayout();
        if (layout == null) return;

        var params = view.getLayoutParams();

        var height = layout.height;
        // A null height keeps whatever height the params already had.
        if (height != null) {
            int heightPx = DensityUtils.dpToPx(height);
            params.height = heightPx;
        }

        var margin = layout.margin;
        var marginLeft = margin != null ? margin.left : null;
        var marginRight = margin != null ? margin.right : null;
        // With both left and right margins set, width is forced to 0 and layout.width is ignored;
        // otherwise an explicit width wins and a missing one falls back to WRAP_CONTENT.
        if (marginLeft != null && marginRight != null) {
            params.width = 0;
        } else {
            var width = layout.width;
            if (width != null) {
                int widthPx = DensityUtils.dpToPx(width);
                params.width = widthPx;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Reassigning the params requests a new layout so the changed sizes take effect.
        view.setLayoutParams(params);
    }
}
