package inv.library.push.api.domain.analytics

/**
 * Плагин аналитики для пушей
 */
interface UniversalPushAnalyticsPlugin {

    /**
     * Метод для вызова уведомления о факте нажатия на кнопку диалога
     */
    fun alertDialogButtonClicked(campaignId: String?)

    /**
     * Метод для вызова уведомления о факте нажатия на кнопку боттом шита
     */
    fun bottomSheetDialogButtonClicked(campaignId: String?)

    /**
     * Метод для вызова уведомления о факте показа диалога с универсальным пушем
     */
    fun universalPushAlertShow(campaignId: String?)

    /**
     * Метод для вызова уведомления о факте показа боттом шита с универсальным пушем
     */
    fun universalPushBottomSheetShow(campaignId: String?)

    /**
     * Метод для вызова уведомления о факте открытия универсального пуша
     */
    fun universalPushClick(campaignId: String?, isActual: Boolean)

    /**
     * Метод для вызова уведомления о генерации уведомления из универсального пуша
     */
    fun universalPushNotificationCreated(campaignId: String?)


    /**
     * Установка признака квалификации пользователя.
     */
    fun setUserQualified(isQualified: Boolean)
}
