/*
 * Crossfades an image result into its target. The nested factory decides for each result whether a
 * crossfade is used: failures and memory-cached successes get a DisplayTransition instead. The
 * transition passes both drawables, the request's cache policy, the duration and the fade-in
 * setting to the target as TransitionParams. Durations must be positive, which both the transition
 * and its factory check.
 */
package app.image.transition;

import coil.decode.DataSource;

import drawable.TransitionParams;

import request.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

/**
 * A [Transition] that executes a crossfade animation.
 */
public final class CrossfadeTransition implements Transition {

    public final ImageTarget target;
    public final ImageResult source;
    public final int durationMillis;
    public final boolean fadeIn;

    public CrossfadeTransition(ImageTarget target, ImageResult source, int durationMillis, boolean fadeIn) {
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }

        this.target = target;
        this.source = source;
        this.durationMillis = durationMillis;
        this.fadeIn = fadeIn;
    }

    /**
     * A [Transition.Factory] that creates a [CrossfadeTransition].
     */
    public static final class CrossfadeFactory implements Transition.Factory {

        public final int durationMillis;
        public final boolean fadeIn;

        /**
         * For example, (250, 0) keeps 250 ms, (250, 1) becomes 100 ms, and (0, 0) throws. fadeIn
         * is false for every factory built here.
         */
        public CrossfadeFactory(int durationMillis, int mask) {
            // Bit 0 of the mask selects the default duration.
            if ((mask & 1) != 0) {
                durationMillis = 100;
            }
            this.durationMillis = durationMillis;
            this.fadeIn = false;

            // The check runs after the default is applied, so with bit 0 set any passed duration
            // is accepted.
            if (!(durationMillis > 0)) {
                throw new IllegalArgumentException("durationMillis must be > 0.".toString());
            }
        }

        /**
         * Mask 3 has bit 0 set, so this builds a 100 ms factory.
         */
        public CrossfadeFactory() {
            this(0, 3);
        }

        @Override
        public Transition create(ImageTarget target, ImageResult result) {
            if (!(result instanceof SuccessResult)) {
                return new DisplayTransition(target, result);
            }

            if (((SuccessResult) result).dataSource == DataSource.MEMORY_CACHE) {
                // Don't transition if the image was loaded from the memory cache.
                return new DisplayTransition(target, result);
            } else {
                return new CrossfadeTransition(target, result, durationMillis, fadeIn);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CrossfadeFactory)) return false;
            CrossfadeFactory that = (CrossfadeFactory) obj;
            return this.durationMillis == that.durationMillis && this.fadeIn == that.fadeIn;
        }

        @Override
        public int hashCode() {
            // Matches equals. The default factory hashes to 31 * 100 + Boolean.hashCode(false),
            // that is 3100 + 1237 = 4337.
            return 31 * durationMillis + Boolean.hashCode(fadeIn);
        }

    }

    /**
     * Passes the target's current drawable together with the result's drawable. The fifth argument
     * is true for every non-success result and for successes whose placeholder was not cached.
     */
    @Override
    public void apply() {
        // Create the crossfade params.
        TransitionParams params = new TransitionParams(
                target.drawable(),
                source.drawable(),
                source.request().cachePolicy,
                durationMillis,
                !(source instanceof SuccessResult) || !((SuccessResult) source).isPlaceholderCached,
                fadeIn
        );

        // A result that is neither a SuccessResult nor an ErrorResult still builds params but gets
        // no target callback.
        if (source instanceof SuccessResult) {
            target.onSuccess(params);
        } else if (source instanceof ErrorResult) {
            target.onError(params);
        }
    }

}
