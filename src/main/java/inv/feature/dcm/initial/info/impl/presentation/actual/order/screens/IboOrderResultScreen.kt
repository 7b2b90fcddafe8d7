/*
 * Navigation target for the order result fragment that carries the submitted order details and
 * their outcome; Parcelize must be able to write both properties.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.screens

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.presentation.actual.order.fragments.IboOrderResultFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState
import kotlinx.parcelize.Parcelize

@Parcelize
data class IboOrderResultScreen(
    val orderDetails: IboOrderDetails,
    val orderResult: IboOrderState,
) : FragmentScreen(IboOrderResultFragment::class)
