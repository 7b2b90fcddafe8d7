/*
 * Immutable trim model with a name, an animated start, end and offset, and a hidden flag.
 * createContent builds a new TrimPathContent from the drawable, the layer and this object.
 */
package app.content.shape;

import animatable.AnimatableFloatValue;
import animatable.AnimatableTrimValue;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;
import content.TrimPathContent;

import drawable.LottieDrawable;

public final class TrimPath implements ContentFactory {
    public final AnimatableFloatValue end;
    public final boolean isHidden;
    public final String name;
    public final AnimatableTrimValue offset;
    public final AnimatableFloatValue start;

    /**
     * start and end share one type, so swapping them at a call site compiles without complaint.
     */
    public TrimPath(String name, AnimatableFloatValue start, AnimatableFloatValue end, AnimatableTrimValue offset, boolean isHidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.isHidden = isHidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, a_2 layer) {
        return new TrimPathContent(lottieDrawable, layer, this);
    }
}
