package inv.network.entity.enums

enum class OrderPopup {
    SHOW_OPEN_ACCOUNT,
    SHOW_NO_OFFER,
    SHOW_NO_BID,
    SHOW_NO_TRADE,
    HIDE_POPUP
}
