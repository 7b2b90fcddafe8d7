/*
 * Sets an image view's layout width and height from the component's layout after
 * ImageComponentBinder has run. It stops when the layout is null or the component is not an
 * ImageComponent, then writes the modified params back to the view.
 */
package layout.alignment;

import android.view.View;
import android.view.ViewGroup;

import app.text.identity.DensityUtils;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.layout.Layout;
import app.render.DelegatingComponentBinder;

public final class SizeBinder extends DelegatingComponentBinder {
	public SizeBinder(ImageComponentBinder delegate) {
		super(delegate);
	}

    @Override
    public final void bind(View view, Component component) {
		super.bind(view, component);

        Layout layout = component.getLayout();
		if (layout == null)
			return;
		if (!(component instanceof Component.ImageComponent))
			return;

		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With a ratio the height is left as it is; without one, a null layout height becomes 0
        // and a value in dp is converted to pixels.
        if (((Component.ImageComponent) component).ratio == null)
            layoutParams.height = layout.height != null ? DensityUtils.dpToPx(layout.height) : 0;

        if (layout.width != null) {
            // A fixed width applies only when either horizontal margin is missing; with both
            // margins set, or with no width at all, the width becomes 0.
            if (layout.margin == null || layout.margin.right == null || layout.margin.left == null) {
                layoutParams.width = DensityUtils.dpToPx(layout.width);
            } else {
                layoutParams.width = 0;
            }
        } else {
            layoutParams.width = 0;
        }

		view.setLayoutParams(layoutParams);
	}
}
