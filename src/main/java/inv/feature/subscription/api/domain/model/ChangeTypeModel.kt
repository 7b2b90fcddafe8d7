package inv.feature.subscription.api.domain.model

/**
 * Which way a price subscription fires: on a rise, a fall, an exact level, or unknown.
 */
enum class ChangeTypeModel {
    INCREASE,
    DECREASE,
    EQUAL,
    UNKNOWN
}
