package inv.feature.corpactionsmeeting.impl.domain.details.models

/** How a meeting takes votes: in the app (online) or only in person (offline). */
enum class VoteType {
    ONLINE,
    OFFLINE,
}
