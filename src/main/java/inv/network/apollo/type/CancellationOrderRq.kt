/*
 * Pairs one CancellationMelteNorOrder with request id, time and signature strings.
 */
package inv.network.apollo.type

data class CancellationOrderRq(
    val rqUid: String,
    val rqTm: String,
    val simpleSignature: String,
    val cancellationMelteNorOrder: CancellationMelteNorOrder
)
