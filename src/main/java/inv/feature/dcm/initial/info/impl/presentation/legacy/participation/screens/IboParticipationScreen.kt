package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.screens

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import kotlinx.parcelize.Parcelize

/**
 * Симпл экран формы участия ИБО
 */
@Parcelize
data class IboParticipationScreen(
    val details: IboDetailsModel,
    val accountInfo: IboAccountInfo
) : FragmentScreen(IboParticipationFragment::class)
