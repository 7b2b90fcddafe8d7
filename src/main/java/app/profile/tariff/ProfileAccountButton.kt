package app.profile.tariff

/**
 * Only buttonStyle may be null; text and link are always present.
 */
data class ProfileAccountButton(
    val buttonText: String,
    val link: String,
    val buttonStyle: String?
) {
    /** [link] under the name that the Java click dispatchers read. */
    @JvmField
    val url: String = link
}
