/*
 * Loads FAQ content for an interaction id and exposes the repository's InvestorResult unchanged
 * through LiveData.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.FaqRepository
import inv.feature.profile.impl.presentation.model.FaqInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch

class ProfileFaqInfoViewModel(
    val faqRepository: FaqRepository
) : ViewModel() {

    private val faqInfo : MutableLiveData<InvestorResult<FaqInfo>> = MutableLiveData()
    val faqInfoState : LiveData<InvestorResult<FaqInfo>> get() = faqInfo

    /**
     * Each call replaces the previous value, and postValue hands the result to the main thread, so
     * observers may see only the latest of rapid updates.
     */
    fun loadFaq(interactionId: String){
        viewModelScope.launch {
            faqInfo.postValue(faqRepository.loadFaq(interactionId))
        }
    }
}
