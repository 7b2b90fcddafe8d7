package app.util;

/**
 * Inverse gamma transfer function; negative input is clamped to zero.
 */
public final class InverseGammaCurve implements Curve {

    public final double gamma;

    public InverseGammaCurve(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public double applyCurve(double x) {
        // For example, gamma 2.0 maps 0.25 to 0.5, and 1.0 stays 1.0.
        return Math.pow(x < 0.0 ? 0.0 : x, 1.0 / gamma);
    }
}
