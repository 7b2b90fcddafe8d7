/*
 * Binder step that loads an image fill into the background_image view. After the wrapped binder
 * runs, it picks a scale type from the fill mode and alignment, shows the view, and enqueues an
 * image request through the shared loader with the view as the target. Components without an image
 * fill, or views without that child, are left as they are.
 */
package app.compositelayout;

import android.view.View;
import android.widget.ImageView;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.style.Fill;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;

import app.geometry.Style;

import cms.style.CornerRadiusBinder;

import app.render.DelegatingComponentBinder;

import coil.ImageLoader;

import app.imageloader.ImageLoaderHolder;

import coil.request.ImageRequest;

public final class ImageFillRenderer extends DelegatingComponentBinder {

    public ImageFillRenderer(CornerRadiusBinder binder) {
        super(binder);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);
        Fill.Image fillBinder = null;
        Style style = component.getStyle();
        Fill fill = style != null ? style.fill : null;
        if (fill instanceof Fill.Image) {
            fillBinder = (Fill.Image) fill;
        }
        if (fillBinder == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.background_image);
        if (imageView == null) {
            return;
        }

        ImageView.ScaleType scaleType = null;
        // Ordinal 0 fits the image and takes its anchor from the alignment, ordinal 1 crops to
        // fill, and any other ordinal throws.
        switch (fillBinder.fillMode.ordinal()) {
            case 0:
                // The checks run in order, so left or top wins over right or bottom: left with
                // bottom gives FIT_START, and FIT_CENTER is used only when no start or end
                // alignment applies.
                if (fillBinder.horizontalAlignment == Fill.HorizontalAlignmentValue.LEFT) {
                    scaleType = ImageView.ScaleType.FIT_START;
                } else if (fillBinder.verticalAlignment == Fill.VerticalAlignmentValue.TOP) {
                    scaleType = ImageView.ScaleType.FIT_START;
                } else if (fillBinder.horizontalAlignment == Fill.HorizontalAlignmentValue.RIGHT) {
                    scaleType = ImageView.ScaleType.FIT_END;
                } else if (fillBinder.verticalAlignment == Fill.VerticalAlignmentValue.BOTTOM) {
                    scaleType = ImageView.ScaleType.FIT_END;
                } else {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                }
                break;
            case 1:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleType(scaleType);
        ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(fillBinder.url);
        imageRequestBuilder.target(imageView);
        // The load runs asynchronously and sets the image on the view when it finishes.
        imageLoader.enqueue(imageRequestBuilder.build());
    }
}
