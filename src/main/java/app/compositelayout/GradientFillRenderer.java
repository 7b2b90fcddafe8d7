/*
 * Binder step that paints a component's style gradient into the background_gradient image view.
 * After the wrapped binder runs, it turns the colour stops into parallel colour and position
 * arrays. It wraps them in a rectangle drawable whose shader comes from GradientShaderFactory and
 * makes the image view visible. Nothing happens when the style, gradient or target view is absent
 * or the stop list is empty.
 */
package app.compositelayout;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.ImageView;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.SberCmsServiceUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

import app.geometry.Style;
import app.geometry.Gradient;
import app.geometry.ColorStop;

import app.render.DelegatingComponentBinder;

public final class GradientFillRenderer extends DelegatingComponentBinder {

    public GradientFillRenderer(ImageFillRenderer binder) {
        super(binder);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);
        Style style = component.getStyle();
        if (style != null) {
            Gradient gradient = style.gradient;
            if (gradient != null) {
                ImageView imageGradient = (ImageView) view.findViewById(R.id.background_gradient);
                if (imageGradient == null) {
                    return;
                }
                List<ColorStop> colorStops = gradient.getColorStops();
                if (colorStops.isEmpty()) {
                    // An empty stop list returns early and leaves the view's visibility and
                    // background as they were.
                    return;
                }
                Iterator<ColorStop> it = colorStops.iterator();
                int index = 0;
                int[] colors = new int[colorStops.size()];
                float[] locations = new float[colorStops.size()];
                while (it.hasNext()) {
                    Object next = it.next();
                    int cnt = index + 1;
                    // Overflow guard on the running index, in the form Kotlin's indexed iteration
                    // uses.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ColorStop colorStop = (ColorStop) next;
                    // Each stop fills the same index in both arrays, so colour i pairs with
                    // position i.
                    colors[index] = SberCmsServiceUtilsKt.toColor(colorStop.getColor(), "#00FFFFFF");
                    locations[index] = colorStop.getLocation();
                    index = cnt;
                }
                Pair pair = TuplesKt.to(colors, locations);
                int[] colors2 = (int[]) pair.component1();
                float[] locations2 = (float[]) pair.component2();
                // The drawable asks the shader factory for a shader whenever it is resized, so the
                // gradient follows the view's height.
                ShapeDrawable gradientDrawable = new PaintDrawable();
                gradientDrawable.setShape(new RectShape());
                gradientDrawable.setShaderFactory(new GradientShaderFactory(imageGradient, colors2, locations2));
                imageGradient.setBackground(gradientDrawable);
                imageGradient.setVisibility(View.VISIBLE);
            }
        }
    }
}
