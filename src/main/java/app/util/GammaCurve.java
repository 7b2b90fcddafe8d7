package app.util;

/**
 * A simple gamma transfer function; negative input is clamped to zero.
 */
public final class GammaCurve implements Curve {

    public final double gamma;

    public GammaCurve(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public double applyCurve(double x) {
        // For example, gamma 2.0 maps 0.5 to 0.25, and 1.0 stays 1.0.
        return Math.pow(x < 0.0 ? 0.0 : x, gamma);
    }
}
