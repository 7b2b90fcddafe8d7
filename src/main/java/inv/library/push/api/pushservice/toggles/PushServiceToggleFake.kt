/*
 * Implements PushServiceToggle with flags given as constructor arguments, false by default. Option
 * lookups go to injected lambdas that return null by default. Each lambda receives the fixed
 * service name "PushService", so it can match on service, feature and option.
 */
package inv.library.push.api.pushservice.toggles

class PushServiceToggleFake(
    override val isSi2ShowUniversalPushEnabled: Boolean = false,
    override val isTradingOperationsInNotificationBarEnabled: Boolean = false,
    override val isCyvoNiaDotEnabled: Boolean = false,
    val getOptionFunc: (serviceName: String, optionName: String) -> String? = { _, _ -> null },
    val getFeatureOptionFunc: (serviceName: String, featureName: String, optionName: String) -> String? = { _, _, _ -> null },
) : PushServiceToggle {

    // For example, getCyvoNiaDotOptionValue("x") calls getFeatureOptionFunc("PushService",
    // "cyvoNiaDot", "x").
    override fun getSi2ShowUniversalPushOptionValue(optionName: String): String? =
        getFeatureOptionFunc.invoke("PushService", "si2ShowUniversalPush", optionName)

    override fun getTradingOperationsInNotificationBarOptionValue(optionName: String): String? =
        getFeatureOptionFunc.invoke("PushService", "tradingOperationsInNotificationBar", optionName)

    override fun getCyvoNiaDotOptionValue(optionName: String): String? =
        getFeatureOptionFunc.invoke("PushService", "cyvoNiaDot", optionName)

    // The generic lookup passes no feature name, so it goes to the two-argument getOptionFunc and
    // not to getFeatureOptionFunc.
    override fun getOption(optionName: String): String? = getOptionFunc.invoke("PushService", optionName)

}
