/*
 * Immutable model for one animated path: a name, an integer index, animated shape data and a
 * hidden flag. createContent wraps the drawable, the layer and this object in a new
 * ShapePathContent.
 */
package app.content.shape;

import animatable.AnimatableShapeValue;

import app.util.TextUtils2;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.ShapePathContent;

import drawable.LottieDrawable;

public final class ShapePath implements ContentFactory {
    public final AnimatableShapeValue shapeData;
    public final int index;
    public final boolean isHidden;
    public final String name;

    public ShapePath(String name, int index, AnimatableShapeValue shapeData, boolean isHidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new ShapePathContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ShapePath{");
        sb.append("name=");
        sb.append(this.name);
        sb.append(", index=");

        // For the name outline and index 2, the builder holds ShapePath{name=outline, index= when
        // TextUtils2 receives it with the index and the closing brace; the helper's return value
        // is the result.
        return TextUtils2.appendIntChar(sb, this.index, '}');
    }
}
