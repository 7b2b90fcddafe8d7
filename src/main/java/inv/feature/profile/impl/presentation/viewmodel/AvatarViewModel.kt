/*
 * Mirrors the repository's URI flow into LiveData and sends save and delete requests back to the
 * repository, so the exposed value changes only when the flow emits.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import deeplink.data.UriFlowRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AvatarViewModel(
    private val repository: UriFlowRepository,
) : ViewModel() {

    private val _avatarUri = MutableLiveData<Uri>()
    val avatarUriLiveData: MutableLiveData<Uri> = _avatarUri

    init {
        // Collection runs in viewModelScope, so it starts when the ViewModel is constructed and
        // stops when the ViewModel is cleared.
        repository.uriFlow
            .onEach { _avatarUri.value = it }
            .launchIn(viewModelScope)
    }

    fun saveAvatar(uri: Uri) {
        viewModelScope.launch {
            runCatching { repository.emitUri(uri) }
        }
    }

    fun deleteAvatar() {
        viewModelScope.launch {
            runCatching { repository.clearUris() }
        }
    }
}
