package inv.feature.help.impl.domain.model

/**
 * What the user chose in the rate dialogs; saved by its name.
 */
enum class HelpRateDialogResultType {
    RATE,
    RATE_LATER,
    DOWNLOAD_DEFAULT_STORE_LATER,
}
