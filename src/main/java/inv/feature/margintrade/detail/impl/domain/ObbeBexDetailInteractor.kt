/*
 * Builds the margin agreement detail screen state by combining the caller's selected agreement id
 * and status filter with three views of the repository's config flow: agreement list events, other
 * events, and a map of the latest entry per agreement id. Error and failure events take priority
 * over list data. A loaded list is mapped to text through priceMapper and the repository's config
 * map. The combine block can write back to selectedAgreementId and statusFilter, which makes
 * combine run again. Idle states are dropped, so collectors only receive errors and WithData.
 */
package inv.feature.margintrade.detail.impl.domain

import data.DetailRepository
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import mapper.DetailMapper
import mapper.ErrorMapper
import mapper.FailureMapper
import mapper.PriceMapper
import obbeBex.AgreementEntry
import obbeBex.AgreementItem
import obbeBex.DetailEvent
import obbeBex.DetailState
import obbeBex.ObbeBexDetailParametersWithText
import obbeBex.ObbeBexDetailWithText
import obbeBex.RefreshEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan

class ObbeBexDetailInteractor(
	private val repository: DetailRepository,
	private val mapper: DetailMapper,
	private val priceMapper: PriceMapper,
	private val failureMapper: FailureMapper,
	private val errorMapper: ErrorMapper
){

	/**
	 * Set by callers, and also by details when the selected id is no longer in the loaded list.
	 */
	internal val selectedAgreementId = MutableStateFlow<String?>(null)
	internal val statusFilter = MutableStateFlow(MarginStatusSelected.ALL)

	/**
	 * Emitting Reset on subscription gives combine a first value, because combine emits nothing
	 * until every source has emitted once.
	 */
	private val agreements = repository.configFlow
		.onSubscription { emit(DetailEvent.Agreements.Reset) }
		.filterIsInstance<DetailEvent.Agreements>()

	/**
	 * RefreshEvent seeds this source for combine in the same way; agreement events are excluded
	 * because they are handled by agreements.
	 */
	private val events = repository.configFlow
		.onSubscription { emit(RefreshEvent) }
		.filter { it !is DetailEvent.Agreements }

	// Accumulates the latest entry per agreement id into the same map
	private val entries = repository.configFlow
		.filterIsInstance<AgreementEntry>()
		.scan(HashMap<String?, AgreementEntry>()) { map, entry ->
			map[entry.id] = entry
			// The same HashMap instance is mutated and returned for each entry, so each emission
			// carries that one map.
			map
		}

	val details = combine(
		selectedAgreementId,
		statusFilter,
		agreements,
		events,
		entries
	){ selected, filter, agreements, event, entries ->
		when {
			// Errors are checked before agreements, so an error replaces any loaded data.
			event is DetailEvent.Error -> DetailState.ServerError(
				event.code,
				title = event.title,
				text = event.text
			)
			event is DetailEvent.Failure -> DetailState.SocketError(
				code = event.code,
				message = event.message
			)
			agreements is DetailEvent.Agreements.Reset -> DetailState.Success.Idle
			agreements is DetailEvent.Agreements.Loaded -> {
				// The detail is null when the selected id is null or has no entry yet.
				val detailEvent = entries[selected]?.let { entry ->
					val prices = repository.getConfigMap()
					val parameters = entry.parameters
					ObbeBexDetailWithText(
						agreement = entry.id,
						status = entry.status,
						parameters = ObbeBexDetailParametersWithText(
							portfolioValue = priceMapper.toText(parameters.portfolioValue, prices),
							fundsLevel = priceMapper.toText(parameters.fundsLevel, prices),
							initMargin = priceMapper.toText(parameters.initMargin, prices),
							minMargin = priceMapper.toText(parameters.minMargin, prices),
							rvc1 = priceMapper.toText(parameters.rvc1, prices),
							rvc2 = priceMapper.toText(parameters.rvc2, prices),
							requirement = priceMapper.toText(parameters.requirement, prices),
							limNonMargin = priceMapper.toText(parameters.limNonMargin, prices),
							currency = parameters.currency
						)
					)
				}
				val filtered = when (filter) {
					MarginStatusSelected.ALL -> agreements.agreements

					MarginStatusSelected.WITH_MARGIN_CALL -> {
						// Agreements with no entry in the map are dropped by this filter, not just
						// those with other statuses.
						val ids = entries
							.filterValues { it.status == MarginStatus.REQUIREMENT || it.status == MarginStatus.CLOSE }
							.keys
						agreements.agreements.filter { ids.contains(it.id.id) }
					}
				}
				// An item with no matching entry is kept unchanged.
				val list = filtered.map { item ->
					entries[item.id.id]?.let { entry ->
						val parameters = entry.parameters
						AgreementItem(
							id = item.id,
							limNonMargin = priceMapper.toText(parameters.limNonMargin, repository.getConfigMap()),
							requirement = priceMapper.toText(parameters.requirement, repository.getConfigMap()),
							currency = parameters.currency,
							status = entry.status
						)
					} ?: item
				}

				// Falls back to the first agreement when the selected one is gone
				var selectedId = selected
				// For example, if "B" is selected and the list holds [A, C], A is written to
				// selectedAgreementId and the state is Idle; that write triggers another pass,
				// which emits WithData for A. An empty list clears the selection and continues
				// with null.
				val selectedChanged =
					if (!agreements.agreements.asSequence().map { it.id.id }.contains(selectedId)) {
						if (agreements.agreements.isNotEmpty()) {
							selectedId = agreements.agreements.map { it.id.id }[0]
							selectedAgreementId.value = selectedId
							true
						} else {
							selectedAgreementId.value = null
							selectedId = null
							false
						}
					} else {
						false
					}

				when {
					// Resets the filter when the selected agreement is not among the filtered ones
					filter == MarginStatusSelected.WITH_MARGIN_CALL && filtered.isNotEmpty() && !filtered.any { it.id.id == selected } -> {
						// Writing ALL triggers a new pass with the unfiltered list.
						statusFilter.value = MarginStatusSelected.ALL
						DetailState.Success.Idle
					}
					// Otherwise the fourth WithData argument is true under WITH_MARGIN_CALL, or
					// under ALL when more than one agreement is loaded.
					selectedChanged -> DetailState.Success.Idle
					else -> DetailState.Success.WithData(
						agreements = agreements.copy(agreements = list),
						selectedId,
						filter,
						filter == MarginStatusSelected.ALL && agreements.agreements.size > 1 ||
							filter == MarginStatusSelected.WITH_MARGIN_CALL,
						detail = detailEvent,
						entries.isNotEmpty()
					)
				}
			}
			else -> DetailState.Success.Idle
		}
	}.filter { it !is DetailState.Success.Idle }
}
