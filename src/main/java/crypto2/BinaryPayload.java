/*
 * Mutable holder for one byte array, null until assigned.
 */
package crypto2;

public final class BinaryPayload {
    public byte[] data = null;
}
