/*
 * Named container of child shape models with a hidden flag. createContent builds one
 * ShapeGroupContent for the whole group from the drawable, the layer and this object, and toString
 * lists the string of every child.
 */
package app.content.shape;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.ShapeGroupContent;

import drawable.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentFactory {
    public final String name;
    public final List<ContentFactory> items;
    public final boolean isHidden;

    public ShapeGroup(String name, boolean isHidden, List<ContentFactory> list) {
        this.name = name;
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.items = list;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new ShapeGroupContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Calls toArray on items, so a null list throws here.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + '}';
    }
}
