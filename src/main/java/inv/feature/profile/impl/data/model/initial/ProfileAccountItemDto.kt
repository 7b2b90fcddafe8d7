/*
 * Describes one account entry of the profile response and its two nested parts, a status and a
 * snackbar. Only type, name and current must be present; every other field may be missing or null.
 */
package inv.feature.profile.impl.data.model.initial

import inv.feature.profile.impl.composite.model.ProfileAccountImage
import inv.feature.profile.impl.data.model.ProfileAccountItemTypeDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAccountItemDto(
    @Json(name = "type") val type: ProfileAccountItemTypeDto,
    @Json(name = "name") val name: String,
    @Json(name = "agreementDisplayedName") val agreementDisplayedName: String?,
    @Json(name = "current") val isCurrent: Boolean,
    @Json(name = "agreementNumber") val agreementNumber: String?,
    @Json(name = "figures") val figures: String?,
    @Json(name = "status") val status: ProfileAccountStatusDto?,
    @Json(name = "editableName") val editableName: Boolean?,
    @Json(name = "snackbar") val snackbar: ProfileAccountSnackbarDto?,
) {
    @JsonClass(generateAdapter = true)
    data class ProfileAccountStatusDto(
        @Json(name = "name") val name: String?,
        @Json(name = "style") val style: String?,
        @Json(name = "description") val statusDescription: String?,
    )

    /**
     * When a snackbar is present, both its title and its image are required.
     */
    @JsonClass(generateAdapter = true)
    data class ProfileAccountSnackbarDto(
        @Json(name = "title") val title: String,
        @Json(name = "image") val image: ProfileAccountImage,
    )
}
