/*
 * Binds an image component to its view: when the view is a RatioImageView and the component an
 * ImageComponent, it applies the optional ratio, stretches the image with FIT_XY and queues a Coil
 * load of the component's url into the view. Any other pairing of view and component is ignored
 * without error. SizeBinder wraps it as delegate, and MarginAlignmentBinder wraps SizeBinder.
 */
package layout.alignment;

import android.view.View;
import android.widget.ImageView;

import coil.ImageLoader;
import app.imageloader.ImageLoaderHolder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.customview.RatioImageView;
import app.render.ComponentBinder;

public final class ImageComponentBinder implements ComponentBinder {
    @Override
    public final void bind(View view, Component component) {
        RatioImageView ratioImageView = view instanceof RatioImageView ? (RatioImageView)view : null;
        if(ratioImageView != null) {
            Component.ImageComponent imageComponent = component instanceof Component.ImageComponent ? (Component.ImageComponent)component : null;
            if(imageComponent != null) {
                // A null ratio leaves the view's ratio as it was; SizeBinder then writes an
                // explicit height instead.
                Number ratio = imageComponent.ratio;
                if(ratio != null) {
                    ((RatioImageView) view).setRatio(ratio.floatValue());
                }
                ((RatioImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView imageView = (ImageView)view;
                // The loader comes from ImageLoaderHolder for the view's context rather than being
                // built here.
                ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageView.getContext());
                coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                requestBuilder.data(imageComponent.url);
                requestBuilder.target(imageView);
                // enqueue is asynchronous, so the image appears after bind has returned.
                imageLoader.enqueue(requestBuilder.build());
            }
		}
	}
}
