package app.cipher.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Byte helpers of the cache cipher: Base64 for meta data, and the default cipher used when the
 * current key fails. The default cipher's AES key is made once per process, so what it wrote
 * can't be read after a restart (such an entry reads as a failure).
 */
object ByteUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    private val defaultKey: SecretKey by lazy { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() }

    @JvmStatic
    fun encode(bytes: ByteArray): ByteArray = Base64.encode(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun decode(bytes: ByteArray): ByteArray = Base64.decode(bytes, Base64.NO_WRAP)

    /** The IV comes first in the result. */
    @JvmStatic
    fun encryptWithDefaultCipher(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, defaultKey)
        return cipher.iv + cipher.doFinal(data)
    }

    @JvmStatic
    fun decryptWithDefaultCipher(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, defaultKey, IvParameterSpec(data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }
}
