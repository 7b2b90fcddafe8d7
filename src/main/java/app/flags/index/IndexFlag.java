/*
 * Exposes one boolean switch through isEnabled; IndexFlagImpl implements it.
 */
package app.flags.index;

public interface IndexFlag {
    boolean isEnabled();
}
