package app.content.shape;

import com.airbnb.lottie.model.layer.a_2;

import content.Content;

import drawable.LottieDrawable;

/**
 * Turns a parsed shape model into drawable Content for one layer.
 */
public interface ContentFactory {
    Content createContent(LottieDrawable lottieDrawable, a_2 layer);
}
