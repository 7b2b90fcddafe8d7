/*
 * Computes a fling decay in closed form. FlingPhysics supplies the density-scaled constants and a
 * log term of the velocity, and FlingCurve maps the elapsed fraction of the fling to distance and
 * velocity coefficients. getTargetPosition and getDurationAt derive the end point and the length
 * directly. The time-based methods rebuild the fling info on every call and scale the curve
 * coefficients by the total distance. Direction always comes from the sign of the initial
 * velocity, and the class holds no mutable state, so reset has nothing to clear.
 */
package scroll.fling;

import app.motion.ApiResponse;

import f2.c_2;

public final class FlingAnimation implements ApiResponse {

    public final FlingPhysics physics;

    public FlingAnimation(c_2 density) {
        this.physics = new FlingPhysics(ScrollFriction.scrollFriction, density);
    }

    @Override
    public final float getTargetPosition(float initialValue, float initialVelocity) {
        FlingPhysics flingPhysics = this.physics;
        double logDeceleration = flingPhysics.computeLogDeceleration(initialVelocity);
        double rate = AgreementSlices.decelerationRate;
        double scale = flingPhysics.flingFriction * flingPhysics.deceleration;
        // Distance is exp(rate / (rate - 1) * log term) times friction times deceleration, the
        // same formula that FlingPhysics.getFlingInfo uses.
        float distance = (float) (Math.exp((rate / (rate - 1.0d)) * logDeceleration) * scale);
        return (Math.signum(initialVelocity) * distance) + initialValue;
    }

    @Override
    public final long getDurationAt(float initialVelocity) {
        FlingPhysics flingPhysics = this.physics;
        // exp(log term / (rate - 1)) is in seconds. Multiplying by 1000 and truncating to a long
        // gives whole milliseconds, so any fraction of a millisecond is lost before the value is
        // scaled to nanoseconds.
        return ((long) (Math.exp(flingPhysics.computeLogDeceleration(initialVelocity) / (AgreementSlices.decelerationRate - 1.0d)) * 1000.0d)) * 1000000L;
    }

    @Override
    public final float getPositionAtTime(float initialValue, float initialVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000L;
        FlingPhysics.FlingInfo flingInfo = this.physics.getFlingInfo(initialVelocity);
        long duration = flingInfo.duration;
        // A zero duration counts as a finished fling (progress 1), which avoids dividing by zero.
        float progress = duration > 0L ? (float) playTimeMillis / duration : 1.0f;
        return Math.signum(flingInfo.initialVelocity) * flingInfo.distance * FlingCurve.computeFling(progress).distanceCoefficient + initialValue;
    }

    @Override
    public final float getVelocityAtTime(float initialVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000L;
        FlingPhysics.FlingInfo flingInfo = this.physics.getFlingInfo(initialVelocity);
        long duration = flingInfo.duration;
        FlingCurve.FlingResult flingResult = FlingCurve.computeFling(duration > 0L ? (float) playTimeMillis / duration : 1.0f);
        // velocityCoefficient is distance per unit of progress, so dividing by the duration in
        // milliseconds and multiplying by 1000 gives units per second.
        return Math.signum(flingInfo.initialVelocity) * flingResult.velocityCoefficient * flingInfo.distance / duration * 1000.0f;
    }

    @Override
    public final void reset() {
    }
}
