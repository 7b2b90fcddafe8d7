/*
 * Loads the agreement text once, when the view model is created, and publishes it through
 * agreementContent. Any load failure is logged and published as an empty string. Accepting calls
 * reset on the loader and then fires the one-shot dismiss event.
 */
package inv.feature.beta.impl.presentation.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inv.core.android.livedata.SingleLiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.session4.TextLoader
import logging.Logger2
import androidx.lifecycle.viewModelScope

internal class BetaAgreementViewModel(private val repository: TextLoader) : ViewModel() {

    private val mutableAgreementContent = MutableLiveData<String>()
    val agreementContent = mutableAgreementContent

    private val dismissEvent = SingleLiveEvent<Unit>()
    val dismiss = dismissEvent

    private val navigateEvent = SingleLiveEvent<Unit>()
    val navigate = navigateEvent

    init {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared, which throws the CancellationException rethrown below.
        viewModelScope.launch {
            // cancellation must propagate; any other failure falls back to empty content
            val result = try {
                Result.success(repository.loadText())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On failure the result becomes null after logging, so the screen receives "" and
            // never receives null.
            mutableAgreementContent.setValue(result
                                          .onFailure { Logger2.root.errorWithThrowable(it, "error of loading agreementContent") }
                                          .getOrNull() ?: "")
        }
    }

    /** Records the acceptance, then lets the screen go. */
    fun betaAgreementAccept() {
        repository.reset()
        // The event is fired only after reset returns, so a throw from reset leaves the screen in
        // place.
        dismissEvent.value = Unit
    }
}
