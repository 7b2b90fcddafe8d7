/*
 * Holds the subscriptions list state for the screen and sends amount-change requests. load first
 * publishes a Loading state that carries the previous list, then replaces it with per-instrument
 * items built from the repository's groups and the fetched qualification profile.
 * deleteSubscription drops repeats of a request that is still in flight, and reports each finished
 * result once through deleteResult.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import testing.isAllowedToOpen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bonds.BondTypeResolver
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.instrument.getInstrumentType
import inv.util.result.InvestorResult
import app.instrument.subscriptions.InstrumentSubscriptionsItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.format3.PathResolver
import app.sync.QualificationChecker
import domain.subscription.SubscriptionRepository
import survey.SurveyState
import subscription.model.SubscriptionPropsModel
import java.math.BigDecimal

internal class SubscriptionsListViewModel(
    val subscriptionRepository: SubscriptionRepository,
    val pathResolver: PathResolver,
    val qualificationChecker: QualificationChecker
) : ViewModel() {

    private var loadJob: Job? = null
    private var deleteJob: Job? = null
    /**
     * The outer result covers the whole list load, and each inner result covers one instrument, so
     * one failed instrument stays an Error element while the list itself can still be Success.
     */
    private val _subscriptions = MutableLiveData<InvestorResult<List<InvestorResult<InstrumentSubscriptionsItem>>>>()
    val subscriptions: LiveData<InvestorResult<List<InvestorResult<InstrumentSubscriptionsItem>>>> = _subscriptions
    val deleteResult = SingleLiveEvent<InvestorResult<Boolean>>()

    // Keys ("uid:amount") of requests still in flight, so the same request is not sent twice
    private val pendingDeletions = mutableSetOf<String>()

    fun deleteSubscription(changeTypeModel: ChangeTypeModel?, uid: String, amount: BigDecimal) {
        // The key uses BigDecimal's string form, so scale counts: uid a1 with amount 100 gives
        // a1:100, while 100.00 gives a separate key, a1:100.00.
        val requestKey = "$uid:$amount"
        // add returns false when the key is already present, so a second identical call made
        // before the first one finishes does nothing.
        if (pendingDeletions.add(requestKey)) {
            deleteJob?.cancelChildren()
            deleteJob = viewModelScope.launch {
                deleteResult.value = subscriptionRepository.changeAmount(uid, amount, changeTypeModel)
                // The key is released only after the result is posted, which lets the same request
                // be sent again later.
                pendingDeletions.remove(requestKey)
            }
        }
    }

    fun load() {
        loadJob?.cancelChildren()
        loadJob = viewModelScope.launch {
            // The previous data, or an empty list on the first load, is kept in the Loading state
            // so the list can stay visible while it refreshes.
            _subscriptions.value = InvestorResult.Loading(
                _subscriptions.value?.getData() ?: listOf()
            )
            _subscriptions.value = getAllSubscriptions()
        }
    }

    private suspend fun getAllSubscriptions(): InvestorResult<List<InvestorResult<InstrumentSubscriptionsItem>>> {
        // The profile is fetched first and passed to every item for the isAllowedToOpen check.
        val profile = qualificationChecker.fetchProfile()
        // Each group pairs an instrument result with its subscriptions. Success and Loading outer
        // states are rebuilt item by item, and Error passes through unchanged. Inner instruments
        // follow the same rule, and a Loading instrument without data stays Loading with null.
        return when (val groups = subscriptionRepository.loadInstrumentGroups()) {
            is InvestorResult.Success -> InvestorResult.Success(
                code = groups.code,
                data = groups.data.map { group ->
                    when (val instrument = group.first) {
                        is InvestorResult.Success -> InvestorResult.Success(
                            code = instrument.code,
                            data = createItem(instrument.data, group.second, profile)
                        )

                        is InvestorResult.Loading -> InvestorResult.Loading(
                            instrument.data?.let { createItem(it, group.second, profile) }
                        )

                        is InvestorResult.Error -> instrument
                    }
                }
            )

            is InvestorResult.Loading -> InvestorResult.Loading(groups.data?.map { group ->
                when (val instrument = group.first) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        code = instrument.code,
                        data = createItem(instrument.data, group.second, profile)
                    )

                    is InvestorResult.Loading -> InvestorResult.Loading(
                        instrument.data?.let { createItem(it, group.second, profile) }
                    )

                    is InvestorResult.Error -> instrument
                }
            })

            is InvestorResult.Error -> groups
        }
    }

    private fun createItem(
        instrument: InvInstrumentShort,
        subscriptions: List<SubscriptionPropsModel>,
        profile: SurveyState
    ): InstrumentSubscriptionsItem {
        // The small logo URL is resolved through pathResolver before it is stored in the item.
        return InstrumentSubscriptionsItem(
            instrument.id,
            getInstrumentType(instrument.typeName),
            instrument.name,
            currency = instrument.currency,
            pathResolver.resolve(instrument.logoUrlSmall),
            subscriptions,
            bondType = BondTypeResolver.resolveBondType(instrument),
            isAllowedToOpen(instrument, profile)
        )
    }
}
