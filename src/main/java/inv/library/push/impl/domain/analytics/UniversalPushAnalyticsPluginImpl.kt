/*
 * Sends universal-push analytics events through AnalyticsEventTracker.sendSimpleEvent:
 * notification created, push click, bottom sheet and alert shown, and their button clicks. Each
 * event's parameters start from the user-qualification map and add the campaign id only when it is
 * non-null, and clicks also carry IsActual. The qualification flag is mutable state set by
 * setUserQualified, so events sent before that call carry no qualification parameter.
 */
package inv.library.push.impl.domain.analytics

import app.analytics2.AnalyticsEventTracker

import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin

class UniversalPushAnalyticsPluginImpl: AnalyticsEventTracker(), UniversalPushAnalyticsPlugin {

    private companion object {
        const val UNIVERSAL_PUSH_NOTIFICATION_CREATED = "UniversalPush Notification Created"
        const val UNIVERSAL_PUSH_CLICK = "UniversalPush Click"
        const val UNIVERSAL_PUSH_BOTTOM_SHEET_SHOW = "UniversalPush BottomSheet Show"
        const val UNIVERSAL_PUSH_ALERT_SHOW = "UniversalPush Alert Show"
        const val UNIVERSAL_PUSH_BOTTOM_SHEET_BUTTON_CLICK = "UniversalPush BottomSheet Click"
        const val UNIVERSAL_PUSH_ALERT_BUTTON_CLICK = "UniversalPush Alert Click"

        const val ARG_EXPERT_USER = "Param1"
        const val ARG_IS_ACTUAL = "IsActual"
        const val ARG_CAMPAIGN_ID = "CampaignId"
    }

    /**
     * Null until setUserQualified is first called; no member sets it back to null afterwards.
     */
    private var isUserQualified: Boolean? = null

    override fun setUserQualified(isQualified: Boolean) {
        isUserQualified = isQualified
    }

    override fun universalPushNotificationCreated(campaignId: String?) {
        sendSimpleEvent(UNIVERSAL_PUSH_NOTIFICATION_CREATED,
            buildMap {
                putAll(getUserQualifications())
                // A null campaign id leaves the CampaignId key out entirely instead of sending a
                // null value.
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )
    }

    override fun universalPushClick(campaignId: String?, isActual: Boolean) {
        sendSimpleEvent(UNIVERSAL_PUSH_CLICK,
            buildMap {
                putAll(getUserQualifications())
                // IsActual is sent on every click event, unlike the campaign id.
                put(ARG_IS_ACTUAL, isActual)
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )
    }

    override fun universalPushBottomSheetShow(campaignId: String?) {
        sendSimpleEvent(UNIVERSAL_PUSH_BOTTOM_SHEET_SHOW,
            buildMap {
                putAll(getUserQualifications())
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )
    }

    override fun universalPushAlertShow(campaignId: String?) {
        sendSimpleEvent(UNIVERSAL_PUSH_ALERT_SHOW,
            buildMap {
                putAll(getUserQualifications())
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )
    }

    override fun bottomSheetDialogButtonClicked(campaignId: String?) {
        sendSimpleEvent(UNIVERSAL_PUSH_BOTTOM_SHEET_BUTTON_CLICK,
            buildMap {
                putAll(getUserQualifications())
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )

    }

    override fun alertDialogButtonClicked(campaignId: String?) {

        sendSimpleEvent(UNIVERSAL_PUSH_ALERT_BUTTON_CLICK,
            buildMap {
                putAll(getUserQualifications())
                campaignId?.let { put(ARG_CAMPAIGN_ID, it) }
            }
        )
    }

    /**
     * Example: after setUserQualified(true) this returns {Param1=true}; before any call it returns
     * an empty map, so those events have no Param1 key.
     */
    override fun getUserQualifications(): Map<String, Any> = isUserQualified?.let {
        mapOf(ARG_EXPERT_USER to it)
    } ?: emptyMap()
}
