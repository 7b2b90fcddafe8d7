package signature

/**
 * Checks a downloaded update package before it is offered for install; throws when the check
 * fails. SignatureVerifier compares the package's signing certificates.
 */
interface ProgressNotifier {

    fun verifyApkSignature(filePath: String)
}
