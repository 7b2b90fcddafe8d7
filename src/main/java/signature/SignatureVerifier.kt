/*
 * Checks an APK file on disk against one fixed SHA-256 certificate hash and throws if none of its
 * signers matches. On Android P and later it reads the signers from signing info. On older
 * versions it reads the signatures field instead. It then hashes each certificate and compares the
 * hex strings.
 */
package signature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import okio.ByteString.Companion.toByteString

class SignatureVerifier(private val context: Context) : ProgressNotifier {

    // Accepts the APK only if one of its signing certificates has the expected SHA-256 hash
    override fun verifyApkSignature(filePath: String) {
        val rawSignatures: Array<Signature>? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val packageInfo: PackageInfo? = context.packageManager
                    .getPackageArchiveInfo(filePath, PackageManager.GET_SIGNING_CERTIFICATES)
                packageInfo?.signingInfo?.apkContentsSigners
            }
            else -> {
                val packageArtifactInfo: PackageInfo? = context.packageManager.getPackageArchiveInfo(
                    filePath,
                    PackageManager.GET_SIGNATURES
                )
                packageArtifactInfo?.signatures
            }
        }

        // requireNotNull throws when the archive cannot be parsed or carries no signer data. Each
        // certificate is hashed on its own into lowercase hex, the same form as the expected
        // constant.
        val signatures = requireNotNull(rawSignatures).map { signature ->
            val digest = MessageDigest.getInstance(SHA256).apply {
                update(signature.toByteArray())
            }
            digest.digest().toByteString().hex()
        }

        val isSignatureValid = signatures.any { hash -> hash == EXPECTED_SIGNATURE_HASH_SHA256 }

        // Throws IllegalArgumentException. An empty signer list also fails here, because any
        // returns false on an empty list.
        require(isSignatureValid) {
            "INVALID SIGNATURE"
        }
    }

    private companion object {
        private const val SHA256 = "SHA-256"
        private const val EXPECTED_SIGNATURE_HASH_SHA256 =
            "66799c13d20e8806c58099e8d1a01399cd8cbee79fd96239cc74d159debe7484"
    }

}
