/*
 * Holds an enabled flag, a listener and a description holder for a portfolio operation, plus a
 * shared message flow that is exposed under two names.
 */
package app.portfolio.viewmodel

import androidx.lifecycle.ViewModel
import app.format4.DescriptionHolder
import app.portfolio.analytics.PortfolioViewListener
import kotlinx.coroutines.flow.MutableSharedFlow

class OperationViewModel(
    val enabled: Boolean,
    val listener: PortfolioViewListener,
    val descriptionHolder: DescriptionHolder
) : ViewModel() {
    val messageFlow = MutableSharedFlow<String>()
    /**
     * messages is the same object as messageFlow, so an emit through either one reaches the same
     * collectors.
     */
    val messages: MutableSharedFlow<String> = messageFlow
}
