/*
 * Pairs a signature, which may be absent, with a required time string.
 */
package app.signature

data class SignatureWithTime(val signature: String?, val signatureTime: String)
