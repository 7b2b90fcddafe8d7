package app.image.transition;

import app.result.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

/**
 * A [Transition] that immediately draws the result to the [ImageTarget].
 */
public final class DisplayTransition implements Transition {

    public final ImageTarget target;
    public final ImageResult source;

    public DisplayTransition(ImageTarget target, ImageResult source) {
        this.target = target;
        this.source = source;
    }

    /**
     * A [Transition.Factory] that creates a [DisplayTransition].
     */
    public static final class DisplayTransitionFactory implements Transition.Factory {

        @Override
        public Transition create(ImageTarget target, ImageResult result) {
            // Every result is drawn immediately, including memory cache hits.
            return new DisplayTransition(target, result);
        }

        @Override
        public boolean equals(Object obj) {
            // The factory holds no state, so all instances are equal.
            return obj instanceof DisplayTransitionFactory;
        }

        @Override
        public int hashCode() {
            // The class hash is the same for every instance, matching equals.
            return DisplayTransitionFactory.class.hashCode();
        }

    }

    @Override
    public void apply() {
        // Results that are neither success nor error are ignored.
        if (source instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) source).drawable);
        } else if (source instanceof ErrorResult) {
            target.onError(source.drawable());
        }
    }

}
