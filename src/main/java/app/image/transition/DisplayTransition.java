/*
 * Shows an image result on its target with no animation: a success's drawable goes to onSuccess
 * and an error's drawable goes to onError. The nested factory builds one for every result. The
 * factory holds no state, so all of its instances are equal and share one hash.
 */
package app.image.transition;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

/**
 * A [Transition] that immediately draws the result to the [ImageTarget].
 */
public final class DisplayTransition implements Transition {

    public final TransitionTarget target;
    public final ImageResult source;

    public DisplayTransition(TransitionTarget target, ImageResult source) {
        this.target = target;
        this.source = source;
    }

    /**
     * A [Transition.Factory] that creates a [DisplayTransition].
     */
    public static final class DisplayTransitionFactory implements Transition.Factory {

        @Override
        public Transition create(TransitionTarget target, ImageResult result) {
            return new DisplayTransition(target, result);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof DisplayTransitionFactory;
        }

        @Override
        public int hashCode() {
            // Uses the class hash so that it agrees with the type-only equals above.
            return DisplayTransitionFactory.class.hashCode();
        }

    }

    @Override
    public void transition() {
        // Any other ImageResult subtype is ignored, and the target is not called.
        if (source instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) source).getDrawable());
        } else if (source instanceof ErrorResult) {
            target.onError(source.getDrawable());
        }
    }

}
