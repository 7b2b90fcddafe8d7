/*
 * Number and hash helpers for SRP. Integers become minimal unsigned big-endian bytes, are fed to a
 * digest in argument order using the algorithm named by the params, and the digest is read back as
 * a non-negative BigInteger.
 */
package crypto.srp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class SrpMath {
    // Strips leading zero bytes from the two's-complement representation.
    public static byte[] toUnsignedBytes(BigInteger bigInteger) {
        byte[] byteArray = bigInteger.toByteArray();
        int i = 0;
        // All leading zero bytes are dropped, not only the sign byte: 255 gives {0x00, 0xFF} and
        // becomes {0xFF}, while zero gives {0x00} and becomes an empty array. Negative values have
        // no leading zero and keep their two's-complement bytes.
        while (i < byteArray.length && byteArray[i] == 0) {
            i++;
        }
        // A copy is made only when bytes were stripped; otherwise the array from toByteArray is
        // returned as is.
        return i > 0 ? Arrays.copyOfRange(byteArray, i, byteArray.length) : byteArray;
    }

    public static BigInteger hashIntegers(SrpParams params, BigInteger... integers) throws NoSuchAlgorithmException {
        byte[][] parts = new byte[integers.length][];
        for (int i = 0; i < integers.length; i++) {
            parts[i] = toUnsignedBytes(integers[i]);
        }
        // Signum 1 keeps the result non-negative even when the digest's top bit is set.
        return new BigInteger(1, digest(params, parts));
    }

    // 2048-bit group with generator 2, hashed with SHA-512.
    public static SrpParams defaultParams() {
        return new SrpParams(new BigInteger("AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13DD52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B855F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F54759B65E372FCD68EF20FA7111F9E4AFF73", 16), new BigInteger("2", 16), new BigInteger("7293f1ba9347f54161cf86eebff1c6cc66852dd001a717907ad1822108e983dd5ad58044397a562f2ca6e345bb5d711555e13fe0cccf56d297fa3b257c1537e0", 16), "SHA-512", 32, 256);
    }

    public static byte[] digest(SrpParams params, byte[]... parts) throws NoSuchAlgorithmException {
        // A fresh MessageDigest is made per call, so calls share no digest state; an unknown
        // algorithm name throws NoSuchAlgorithmException.
        MessageDigest messageDigest = MessageDigest.getInstance((String) params.listener);
        for (byte[] part : parts) {
            messageDigest.update(part);
        }
        return messageDigest.digest();
    }
}
