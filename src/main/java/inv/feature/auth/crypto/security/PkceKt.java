/*
 * Stateless static helpers for an authorization flow: random strings drawn character by character
 * from a pattern's list with SecureRandom, Base64 of UTF-8 text, lowercase hex SHA-256, and XOR
 * with a repeating key over ISO-8859-1 bytes. Both character lists hold A-Z, a-z and 0-9 in that
 * order; the unreserved one adds '-', '.', '_' and '~', giving 66 characters against 62. The
 * helpers share no state and need no call order, and the three generators differ only in the
 * pattern they pass to randomString.
 */
package inv.feature.auth.crypto.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.CharRange;
import kotlin.text.Charsets;

/**
 * Генерация случайных строк для PKCE, хэширование и кодирование строк.
 */
public final class PkceKt {
    /** Незарезервированные символы: буквы, цифры и "-", ".", "_", "~". */
    public static final List<Character> UNRESERVED_CHARS = CollectionsKt.plus(
            CollectionsKt.plus(
                    CollectionsKt.plus(
                            CollectionsKt.plus(
                                    CollectionsKt.plus(
                                            CollectionsKt.plus(
                                                    (Iterable<? extends Character>) new CharRange('A', 'Z'),
                                                    new CharRange('a', 'z')
                                            ),
                                            new CharRange('0', '9')
                                    ),
                                    '-'
                            ),
                            '.'
                    ),
                    '_'
            ),
            '~'
    );
    /** Буквенно-цифровые символы. */
    public static final List<Character> ALPHANUMERIC_CHARS = CollectionsKt.plus(
            CollectionsKt.plus(
                    (Iterable<? extends Character>) new CharRange('A', 'Z'),
                    new CharRange('a', 'z')
            ),
            new CharRange('0', '9')
    );

    /** Генерирует случайную строку по шаблону VERIFIER. */
    public static final String generateVerifier(){
        return randomString(StringPattern.VERIFIER);
    }

    /** Генерирует случайную строку по шаблону NONCE. */
    public static final String generateNonce(){
        return randomString(StringPattern.NONCE);
    }

    /** Генерирует случайную строку заданной шаблоном длины из символов шаблона. */
    public static final String randomString(StringPattern pattern){
        // A fresh SecureRandom per call; each position is an independent uniform pick, so the
        // result has exactly pattern.length characters, and a length of 0 gives an empty string.
        Random r = new SecureRandom();
        int size = pattern.length;
        char[] result = new char[size];
        for (int i = 0; i < size; i++) {
            List<Character> chars = pattern.chars;
            // nextInt(size) returns an index in 0..size-1; an empty character list makes nextInt
            // throw IllegalArgumentException whenever the length is positive.
            result[i] = chars.get(r.nextInt(chars.size())).charValue();
        }
        return new String(result);
    }

    /** Генерирует случайную строку по шаблону STATE. */
    public static final String generateState(){
        return randomString(StringPattern.STATE);
    }

    /** Кодирует строку в Base64 (URL_SAFE | NO_WRAP | NO_PADDING). */
    public static final String base64Encode(String $this$base64Encode){
        byte[] data = $this$base64Encode.getBytes(Charsets.UTF_8);
        return Base64.encodeToString(data, 11);
    }

    /** Возвращает SHA-256 хэш строки в шестнадцатеричном виде. */
    public static final String sha256Hex(String $this$sha256Hex){
        try {
            // The digest covers the UTF-8 bytes of the text; SHA-256 yields 32 bytes, so the
            // result is 64 hex characters.
            byte[] bytes  = MessageDigest.getInstance("SHA256").digest($this$sha256Hex.getBytes(Charsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // The mask after the shift removes sign extension of negative bytes: for b = -1
                // (0xFF), b >> 4 is -1, masked to 15, giving "ff".
                hex.append("0123456789abcdef".charAt((b >> 4) & 0x0f))
                        .append("0123456789abcdef".charAt(b & 0x0f));
            }
            return hex.toString();
        } catch (Throwable thrown) {
            // Any failure, such as an unknown algorithm name, is rethrown unchanged without being
            // declared; the throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    /** Шифрует строку побайтовым XOR с ключом. */
    public static final String xorEncrypt(String $this$xorEncrypt, String key){
        if($this$xorEncrypt == null) {
            throw new IllegalArgumentException("Encrypting failed! Receiver is null!".toString());
        }
        else if (key == null){
            throw new IllegalArgumentException("Encrypting failed! Key is null!".toString());
        }
        Charset charset = Charsets.ISO_8859_1;
        byte[] keyBytes = key.getBytes(charset);
        byte[] data = $this$xorEncrypt.getBytes(charset);
        ArrayList<Byte> encrypted = new ArrayList<>(data.length);
        int i = 0;
        for (byte b : data) {
            // The key repeats: byte i uses key byte i % key length, which matches keyBytes because
            // ISO-8859-1 encodes each char as one byte. Example: 'A' (0x41) with key "B" (0x42)
            // gives 0x03. An empty key makes the modulo throw ArithmeticException.
            encrypted.add(Byte.valueOf((byte) (keyBytes[i % key.length()] ^ b)));
            i++;
        }
        // ISO-8859-1 maps every byte value to one char, so running xorEncrypt again with the same
        // key restores any input whose characters fit ISO-8859-1.
        return new String(CollectionsKt.toByteArray(encrypted), charset);
    }

    /** Пробрасывает проверяемое исключение без его объявления. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
