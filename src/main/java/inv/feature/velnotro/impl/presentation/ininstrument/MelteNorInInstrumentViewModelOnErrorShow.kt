/*
 * Shows an error through the view model's errorPresenter, using the title and message fixed when
 * this object was built.
 */
package inv.feature.velnotro.impl.presentation.ininstrument

import kotlinx.coroutines.CoroutineScope
import viewmodel.MelteNorInInstrumentViewModel

class MelteNorInInstrumentViewModelOnErrorShow(private val viewModel: MelteNorInInstrumentViewModel, private val title: String, private val message: String) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) { viewModel.errorPresenter.showError(title, message) }
}
