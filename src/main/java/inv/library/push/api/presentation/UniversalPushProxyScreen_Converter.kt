/*
 * Turns a deeplink's parameter map into a UniversalPushProxyScreen. Each constructor parameter
 * reads the map key with the same name.
 */
package inv.library.push.api.presentation

import app.deeplink.DeeplinkConverter

class UniversalPushProxyScreen_Converter : DeeplinkConverter {

    /**
     * A missing key gives null for that field, not a failure. Keys the screen does not name are
     * ignored.
     */
    override fun convert(from: Map<String, String>): Any {
        // For example, a map holding only title=Hi and pushCampaignId=42 yields a screen with
        // those two set and the other fifteen fields null.
        return UniversalPushProxyScreen(
            title = from["title"],
            text = from["text"],
            leftButtonText = from["leftButtonText"],
            leftButtonDeeplink = from["leftButtonDeeplink"],
            leftButtonStyle = from["leftButtonStyle"],
            leftButtonAction = from["leftButtonAction"],
            leftButtonCopyValue = from["leftButtonCopyValue"],
            rightButtonText = from["rightButtonText"],
            rightButtonDeeplink = from["rightButtonDeeplink"],
            rightButtonStyle = from["rightButtonStyle"],
            rightButtonAction = from["rightButtonAction"],
            rightButtonCopyValue = from["rightButtonCopyValue"],
            expireDate = from["expireDate"],
            expireHeader = from["expireHeader"],
            expireText = from["expireText"],
            pushCampaignId = from["pushCampaignId"],
            wrappedDeeplink = from["wrappedDeeplink"]
        )
    }
}
