package share.app.view

/**
 * Why an account is shown inactive in a transfer or withdrawal account list. The order is the one
 * InactiveDescriptionViewHolder picks its description text by.
 */
enum class InactiveDescriptionType {
    WITHDRAW_FROM_IIS_SCP,
    WITHDRAW_FROM_IIS,
    TRANSFER_IIS_WITH_SCP,
    TRANSFER_FROM_IIS_ONLY_ONE_MARKET,
    TRANSFER_FROM_IIS,
    TRANSFER_IIS_TO_FOREIGN_CURRENCY,
}
