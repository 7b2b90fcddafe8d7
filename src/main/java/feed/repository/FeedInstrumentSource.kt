package feed.repository

/**
 * The ISINs that the feed settings list for one issuer.
 */
interface FeedInstrumentSource {
    suspend fun getIsinForIssuerId(issuerId: String): List<String>
}
