package inv.feature.corpactions.api.domain.models

/**
 * The answer to a corporate action order: accepted (OK), declined, failed, or a status this app
 * does not know. The server's status text is read with valueOf.
 */
enum class CorpActionOrderStatus {
    OK,
    DECLINED,
    ERROR,
    UNKNOWN;

    companion object
}
