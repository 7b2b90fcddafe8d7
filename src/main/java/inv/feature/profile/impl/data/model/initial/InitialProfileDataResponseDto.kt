package inv.feature.profile.impl.data.model.initial

import inv.library.composite.model.CompositeResponse
import pg.g_2
import pg.h_2

/**
 * The "pages" key fills accountItems. Only errorTexts may be missing or null; the adapter requires
 * the other two.
 */
@h_2(generateAdapter = true)
data class InitialProfileDataResponseDto(
    @g_2(name = "pages") val accountItems: List<ProfileAccountItemDto>,
    @g_2(name = "errorTexts") val errorTexts: List<ProfileInitialErrorTextDto>?,
    @g_2(name = "initialScreen") val initialScreen: CompositeResponse,
)
