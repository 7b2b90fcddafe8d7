/*
 * Turns the shared response stream into a stream of account lists. Each call to collect subscribes
 * to the upstream flow through a new mapping collector tied to the repository.
 */
package inv.feature.profile.impl.data.repository

import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ProfileAccountsFlow(
    private val upstream: MutableSharedFlow<InitialProfileDataResponseDto>,
    private val repository: ProfileAccountsCompositeRepositoryImpl
) : Flow<List<ProfileAccountItem>> {

    override suspend fun collect(collector: FlowCollector<List<ProfileAccountItem>>) {
        // The repository's mapper runs on every upstream value. This call returns only if
        // collection is cancelled or fails, because collecting a SharedFlow never completes
        // normally.
        upstream.collect(ProfileAccountsFlowCollector(collector, repository))
    }
}
