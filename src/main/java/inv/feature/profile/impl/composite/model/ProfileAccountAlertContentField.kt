package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * Title, image and primary button are required; subtitle and secondary button may be null.
 */
@h_2(generateAdapter = true)
data class ProfileAccountAlertContentField(
    @g_2(name = "title")
    val title: String,
    @g_2(name = "subtitle")
    val subTitle: String?,
    @g_2(name = "image")
    val image: ProfileAccountImage,
    @g_2(name = "actionButton")
    val actionButton: ProfileActionButton,
    @g_2(name = "actionButtonSecondary")
    val actionButtonSecondary: ProfileActionButton?,
)
