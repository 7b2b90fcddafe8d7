package inv.library.push.api.pushservice.toggles

/**
 * Feature toggles and options of the push service.
 */
interface PushServiceToggle {
    /**
     * Specifies if the si2ShowUniversalPush feature is enabled
     */
    val isSi2ShowUniversalPushEnabled: Boolean
    /**
     * Specifies if trading operations should be shown in the notification bar
     */
    val isTradingOperationsInNotificationBarEnabled: Boolean
    /**
     * Specifies if the cyvoNiaDot feature is enabled
     */
    val isCyvoNiaDotEnabled: Boolean

    /**
     * Value of si2ShowUniversalPush option
     * @param optionName - name of option to be used
     * @return value of this option
     */
    fun getSi2ShowUniversalPushOptionValue(optionName: String): String?

    /**
     * Value of tradingOperationsInNotificationBar option
     * @param optionName - name of option to be used
     * @return value of this option
     */
    fun getTradingOperationsInNotificationBarOptionValue(optionName: String): String?

    /**
     * Value of cyvoNiaDot option
     * @param optionName - name of option to be used
     * @return value of this option
     */
    fun getCyvoNiaDotOptionValue(optionName: String): String?

    /**
     * Generic push service option
     * @param optionName - name of option to be used
     * @return value of this option
     */
    fun getOption(optionName: String): String?


}
