package playback.api

import app.help.HelpConfigData
import app.help.HelpNotificationItem

/**
 * The help screen's config, its banner and the links that the remote options give.
 */
interface HelpConfigRepository {
    suspend fun getHelpConfigData(): HelpConfigData

    suspend fun getNotificationBanner(): HelpNotificationItem

    val appVersion: String?
    val userAcceptLink: String
    val telegramLink: String
    val infoLink: String
    val politicalLink: String
    val docLink: String
    val mapHelpSiteLink: String
}
