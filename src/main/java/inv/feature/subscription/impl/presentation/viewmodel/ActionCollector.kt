/*
 * Applies list changes sent through the view model's actions flow to its subscriptions state. Each
 * emitted value is cast to a pair of an action and a list of subscriptions. UPDATE replaces the
 * whole list. MERGE adds the new entries through a set, so entries equal to existing ones are
 * dropped, then re-sorts the result. REMOVE deletes every entry equal to one in the list.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.feature.subscription.api.domain.SubscriptionRepositoryKt
import kotlinx.coroutines.flow.FlowCollector
import subscription.model.SubscriptionPropsModel

@Suppress("UNCHECKED_CAST")
internal class ActionCollector<T : Any>(private val viewModel: SubscriptionViewModel) : FlowCollector<T> {
    override suspend fun emit(value: @UnsafeVariance T) {
        value as Pair<SubscriptionViewModel.Actions, List<SubscriptionPropsModel>>
        val (action, subscriptions) = value
        viewModel.subscriptions.value = when (action) {
            SubscriptionViewModel.Actions.UPDATE -> subscriptions
            SubscriptionViewModel.Actions.MERGE -> viewModel.subscriptions.value.toMutableSet()
                .apply { addAll(subscriptions) }.let(SubscriptionRepositoryKt::sortSubscriptions)
            SubscriptionViewModel.Actions.REMOVE -> viewModel.subscriptions.value.toMutableList()
                .apply {
                    removeAll(
                        subscriptions
                    )
                }
        }
    }
}
