package inv.feature.profile.impl.data.model.initial

import inv.feature.profile.impl.composite.model.ProfileAccountImage
import inv.feature.profile.impl.data.model.ProfileAccountItemTypeDto
import pg.g_2
import pg.h_2

/**
 * type, name and current are required. Every other field may be missing or null, as its adapter
 * enforces.
 */
@h_2(generateAdapter = true)
data class ProfileAccountItemDto(
    @g_2(name = "type") val type: ProfileAccountItemTypeDto,
    @g_2(name = "name") val name: String,
    @g_2(name = "agreementDisplayedName") val agreementDisplayedName: String?,
    @g_2(name = "current") val isCurrent: Boolean,
    @g_2(name = "agreementNumber") val agreementNumber: String?,
    @g_2(name = "figures") val figures: String?,
    @g_2(name = "status") val status: ProfileAccountStatusDto?,
    @g_2(name = "editableName") val editableName: Boolean?,
    @g_2(name = "snackbar") val snackbar: ProfileAccountSnackbarDto?,
) {
    /**
     * All three status fields are optional strings.
     */
    @h_2(generateAdapter = true)
    data class ProfileAccountStatusDto(
        @g_2(name = "name") val name: String?,
        @g_2(name = "style") val style: String?,
        @g_2(name = "description") val statusDescription: String?,
    )

    /**
     * If a snackbar is present, both title and image are required.
     */
    @h_2(generateAdapter = true)
    data class ProfileAccountSnackbarDto(
        @g_2(name = "title") val title: String,
        @g_2(name = "image") val image: ProfileAccountImage,
    )
}
