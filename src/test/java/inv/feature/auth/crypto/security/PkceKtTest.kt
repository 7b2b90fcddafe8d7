package inv.feature.auth.crypto.security

import org.junit.Assert.assertEquals
import org.junit.Test

/** The byte-wise XOR is its own inverse, so encrypting twice with one key gives the text back. */
class PkceKtTest {

    @Test
    fun encryptingTwiceGivesBackAccentedText() {
        assertEquals("café", PkceKt.xorEncrypt(PkceKt.xorEncrypt("café", "key"), "key"))
    }
}
