/*
 * Links the participation screen to order placement: each order-details event from the
 * participation view model starts placeOrder on the order view model and logs two analytics
 * events, while the order view model's state stream drives navigation to the result screen. A
 * successful result holding Success or Rejected, or a failure value, opens the result screen with
 * the stored order details, but only when orderDetails is non-null. Both view models are resolved
 * lazily through Koin and are first touched inside onViewCreated.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import app.result2.LoadResult
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState
import inv.feature.dcm.initial.info.impl.presentation.actual.order.screens.IboOrderResultScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class OrderCreationFragmentDelegate(fragment: IboParticipationFragment) :
    FragmentDelegate<IboParticipationFragment>(fragment) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be read from one thread.
     * Resolving against the fragment's own viewModelStore returns the same instance for as long as
     * that store lives.
     */
    private val participationViewModel: IboParticipationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IboParticipationViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }
    /**
     * Resolved the same way as the participation view model, from the same fragment store and
     * scope.
     */
    private val orderViewModel: IboOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IboOrderViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }

    override fun onViewCreated(view: View) {
        // The observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed. Every delivered details value places a new order.
        participationViewModel.orderDetailsEventLive.observe(fragment.viewLifecycleOwner) { details ->
            orderViewModel.placeOrder(details)
            // These events are logged right after placeOrder is called, not after the order
            // outcome arrives.
            orderViewModel.analytics.tracker.logEvent("BondsPublicOffering  OrderPlacement PlaceOrder Button Click", null)
            orderViewModel.analytics.tracker.logEventPairs(
                "BondsPublicOffering  OrderPlacement Screen Show",
                "ISIN" to details.details.isin
            )
        }

        // Collection runs in the view lifecycle scope and is cancelled together with the view.
        fragment.viewLifecycleScope.launch {
            orderViewModel.state.collect { resultState ->
                if (resultState.isSuccess) {
                    // The value is read only after the isSuccess check, so it is an IboOrderState.
                    when (val state = resultState.value as IboOrderState) {
                        is IboOrderState.Success -> {
                            // A new Success is built from the message alone and passed to the
                            // result screen.
                            val messageState = IboOrderState.Success(state.message)
                            // If no order details are stored, no navigation happens and the state
                            // is ignored.
                            orderViewModel.orderDetails?.let {
                                fragment.findConveyRouterInParents().navigateForward(
                                    screen = IboOrderResultScreen(it, messageState)
                                )
                            }
                        }
                        is IboOrderState.Rejected -> {
                            orderViewModel.orderDetails?.let {
                                fragment.findConveyRouterInParents().navigateForward(
                                    screen = IboOrderResultScreen(
                                        it,
                                        IboOrderState.Rejected(state.message)
                                    )
                                )
                            }
                        }
                    }
                }
                // A failed request is shown as a rejected order with a generic error text
                if (resultState.value is LoadResult.Failure) {
                    // This check runs separately from the isSuccess branch above. The error text
                    // comes from string resources.
                    orderViewModel.orderDetails?.let {
                        fragment.findConveyRouterInParents().navigateForward(
                            screen = IboOrderResultScreen(
                                it,
                                IboOrderState.Rejected(fragment.getString(R.string.ibo_order_result_error))
                            )
                        )
                    }
                }
            }
        }
    }
}
