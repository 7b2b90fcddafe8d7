package app.util;

/**
 * A colour transfer function: maps one channel value to another (GammaCurve and its inverse).
 */
public interface Curve {

    double applyCurve(double x);
}
