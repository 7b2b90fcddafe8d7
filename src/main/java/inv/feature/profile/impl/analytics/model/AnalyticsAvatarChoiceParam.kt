package inv.feature.profile.impl.analytics.model

/**
 * The avatar choice sent with the profile's EditAvatar event; value is the event parameter.
 */
enum class AnalyticsAvatarChoiceParam(@JvmField val value: String) {
    CAMERA("Camera"),
    GALLERY("Gallery"),
    DELETE("Delete"),
}
