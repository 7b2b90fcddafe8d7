/*
 * Creates a 2048-bit RSA key pair in the Android keystore under the given alias. The pair gets a
 * self-signed certificate with subject CN=alias, valid from the moment of the call.
 */
package app.security

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Calendar
import javax.security.auth.x500.X500Principal

class SelfSignedKeyPairCreator(val context: Context) : CipherInitializer {

    override fun init(alias: String) {
        val start: Calendar = Calendar.getInstance()
        val end: Calendar = Calendar.getInstance()

        // The certificate validity ends 100 years after the moment init runs.
        end.add(Calendar.YEAR, 100)

        val keyPairGenerator = KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setKeySize(2048)
                .setSubject(X500Principal("CN=$alias"))
                .setSerialNumber(BigInteger.valueOf(12345))
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()

        val keyPairGen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

        keyPairGen.initialize(keyPairGenerator)
        // The pair is not returned: the AndroidKeyStore provider keeps it under the alias, and
        // later code reaches it by that alias.
        keyPairGen.generateKeyPair()
    }
}
