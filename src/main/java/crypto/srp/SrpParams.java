package crypto.srp;

import java.math.BigInteger;

/**
 * The SRP-6a group and settings that SrpMath.defaultParams gives: transform is the safe prime N,
 * bounds the generator g, buffer the multiplier k, listener the digest algorithm name, minIndex
 * the salt length in bytes and maxIndex the bit length of the client's private value. The field
 * names are those the SRP classes read.
 */
public final class SrpParams {
    public final BigInteger transform;
    public final BigInteger bounds;
    public final BigInteger buffer;
    public final String listener;
    public final int minIndex;
    public final int maxIndex;

    public SrpParams(BigInteger transform, BigInteger bounds, BigInteger buffer, String listener, int minIndex, int maxIndex) {
        this.transform = transform;
        this.bounds = bounds;
        this.buffer = buffer;
        this.listener = listener;
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
    }
}
