/*
 * Maps each upstream response to a list of account items by running the repository's item mapper
 * over every entry.
 */
package inv.feature.profile.impl.data.repository

import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileAccountsFlowCollector(
    private val downstream: FlowCollector<List<ProfileAccountItem>>,
    private val repository: ProfileAccountsCompositeRepositoryImpl
) : FlowCollector<InitialProfileDataResponseDto> {

    /**
     * Indexes are positions in the original accountItems, so an item mapped to null is dropped
     * without shifting the rest. With three items where the second maps to null, the results for
     * indexes 0 and 2 remain.
     */
    override suspend fun emit(value: InitialProfileDataResponseDto) {
        downstream.emit(
            value.accountItems.mapIndexedNotNull { index, item ->
                repository.itemMapper.mapItem(item, index)
            }
        )
    }
}
