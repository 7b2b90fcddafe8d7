/*
 * Single-method contract that turns a shape model into a Content bound to a given drawable and
 * layer.
 */
package app.content.shape;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.LottieDrawable;

public interface ContentFactory {
    Content createContent(LottieDrawable lottieDrawable, BaseLayer layer);
}
