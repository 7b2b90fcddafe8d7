package ordersignature

/**
 * A cancellation's signature and the time text that was signed with it; [signature] is null when
 * signing is switched off.
 */
data class SignatureResult(val signature: String?, val signatureTime: String)
