/*
 * Pushes every view state page from dataFlow into the view model's state, suspending until
 * dataFlow completes or the calling coroutine is cancelled.
 */
package inv.feature.velnotro.impl.presentation.ininstrument

import androidx.paging.PagingData
import app.meltenor.MelteNorViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import viewmodel.MelteNorInInstrumentViewModel

class MelteNorInInstrumentViewModelInitData(private val viewModel: MelteNorInInstrumentViewModel, private val dataFlow: Flow<PagingData<MelteNorViewState>>) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; emitting runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) { viewModel.state.emitAll(dataFlow) }
}
