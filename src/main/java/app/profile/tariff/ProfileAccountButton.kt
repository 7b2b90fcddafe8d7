package app.profile.tariff

/**
 * Only buttonStyle may be null; text and link are always present.
 */
data class ProfileAccountButton(
    val buttonText: String,
    val link: String,
    val buttonStyle: String?
)
