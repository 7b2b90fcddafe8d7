package oi;

/**
 * Turns an axis value into its label.
 */
public interface b_2 {
    String a(float value);
}
