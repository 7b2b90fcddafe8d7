/*
 * Reads push service flags and options from a TextResolver, with "PushService" as the service in
 * every lookup. Each getter builds a new FeatureFlag on every call, so nothing is cached and each
 * read goes to the resolver again. Flag properties pass their FeatureFlag and true to accept.
 * Feature option methods pass the same FeatureFlag to replaceWith, and getOption passes only the
 * service name and option name to combine.
 */
package inv.library.push.api.pushservice.toggles

import app.remote.TextResolver
import featureflags.FeatureFlag

class PushServiceToggleImpl(
    private val featureToggleController: TextResolver,
) : PushServiceToggle {

    /**
     * Unlike the other two features, si2ShowUniversalPush passes null as the last FeatureFlag
     * argument rather than repeating its own name.
     */
    override val isSi2ShowUniversalPushEnabled
        get() = featureToggleController.accept(
            FeatureFlag("si2ShowUniversalPush", false, "1.26", "PushService", null),
            true
        )

    override val isTradingOperationsInNotificationBarEnabled
        get() = featureToggleController.accept(
            FeatureFlag(
                "tradingOperationsInNotificationBar", false, "2.2", "PushService",
                "tradingOperationsInNotificationBar"
            ),
            true
        )

    override val isCyvoNiaDotEnabled
        get() = featureToggleController.accept(
            FeatureFlag("cyvoNiaDot", false, "2.7", "PushService", "cyvoNiaDot"),
            true
        )

    /**
     * Builds the same FeatureFlag arguments as isSi2ShowUniversalPushEnabled. Keep the two in step
     * so the flag and its options refer to one feature.
     */
    override fun getSi2ShowUniversalPushOptionValue(optionName: String): String? =
        featureToggleController.replaceWith(
            "PushService",
            FeatureFlag("si2ShowUniversalPush", false, "1.26", "PushService", null),
            optionName
        )

    override fun getTradingOperationsInNotificationBarOptionValue(optionName: String): String? =
        featureToggleController.replaceWith(
            "PushService",
            FeatureFlag(
                "tradingOperationsInNotificationBar", false, "2.2", "PushService",
                "tradingOperationsInNotificationBar"
            ),
            optionName
        )

    override fun getCyvoNiaDotOptionValue(optionName: String): String? =
        featureToggleController.replaceWith(
            "PushService",
            FeatureFlag("cyvoNiaDot", false, "2.7", "PushService", "cyvoNiaDot"),
            optionName
        )

    /**
     * Not tied to any FeatureFlag. The option is resolved only by service name and option name.
     */
    override fun getOption(optionName: String): String? =
        featureToggleController.combine("PushService", optionName)
}
