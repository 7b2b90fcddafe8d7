package app.crypto;

import java.security.MessageDigest;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class StringCipher {
    /**
     * Returns the SHA-256 digest of the UTF-8 bytes of content as lowercase hex, two characters
     * per byte, so always 64 characters.
     */
    public static final String sha256Hex(String content) {
        try {
            // Any exception from here on, including an unknown algorithm name, leaves through the
            // catch below unwrapped.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            byte[] bytes = content.getBytes(Charsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask drops the sign bits that shifting a negative byte brings in: for 0xA5
                // (-91), -91 >> 4 is -6, and -6 & 15 is 10, giving 'a'. The next line adds '5'.
                sb.append("0123456789abcdef".charAt((b >> 4) & 15));
                sb.append("0123456789abcdef".charAt(b & 15));
            }
            String hex = sb.toString();
            return hex;
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Its return type only lets this be written as a throw
            // statement.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * XORs each UTF-8 byte of receiver with the key's bytes, reusing the key cyclically. With a
     * 3-byte ASCII key, input byte 4 uses key byte 1. The result is decoded back as UTF-8.
     */
    public static final String xorEncrypt(String receiver, String key) {
        if (receiver == null) {
            throw new IllegalArgumentException("Encrypting failed! Receiver is null!");
        }
        if (key == null) {
            throw new IllegalArgumentException("Encrypting failed! Key is null!");
        }
        byte[] bytes = key.getBytes(Charsets.UTF_8);
        byte[] objectToCompare = receiver.getBytes(Charsets.UTF_8);
        ArrayList arrayList = new ArrayList(objectToCompare.length);
        int i = 0;
        for (byte b : objectToCompare) {
            // The index is taken modulo key.length(), so an empty key makes this throw
            // ArithmeticException.
            arrayList.add(Byte.valueOf((byte) (b ^ bytes[i % key.length()])));
            i++;
        }
        byte[] byteArray = CollectionsKt.toByteArray(arrayList);
        return new String(byteArray, Charsets.UTF_8);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original checked exception propagates as is.
        throw (T) thrown;
    }
}
