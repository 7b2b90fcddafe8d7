package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment

class InfoDelegateSubscribeUI1(private val delegate: InfoDelegate, private val fragment: Fragment)
{
    /**
     * Suspends while infoState emits, and each value is rendered by InfoStateCollector.
     */
    suspend fun run()
    {
        delegate.viewModel.infoState.collect(InfoStateCollector(delegate, fragment))
    }
}
