package inv.feature.profile.impl.domain.model

/**
 * Kind of a profile account row, converted from the server's ProfileAccountItemTypeDto; parcels
 * carry it by constant name.
 */
enum class ProfileAccountType {
    IIA,
    BROKERAGE,
    CLOSED,
}
