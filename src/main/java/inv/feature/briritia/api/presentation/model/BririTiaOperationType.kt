package inv.feature.briritia.api.presentation.model

/**
 * The money operations; a screen passes one by name (BririTiaProxyNavigationScreen.operationType).
 */
enum class BririTiaOperationType {
    TOPUP,
    WITHDRAW,
    TRANSFER,
}
