/*
 * Fetches the profile banner configuration on request and publishes it as a LoadResult through a
 * read-only StateFlow. Each fetch either publishes the loaded config or wraps the exception in a
 * failure result.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.createEmptyStateFlow
import deeplink.data.ConfigSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.profile.tariff.ProfileBanners

class ProfileBannersViewModel(
        private val bannerRepository: ConfigSource,
) : ViewModel() {
    private val banners: MutableStateFlow<LoadResult<ProfileBanners>> =
            createEmptyStateFlow()
    val bannersState: StateFlow<LoadResult<ProfileBanners>> = banners.asStateFlow()

    /**
     * Each call launches a separate fetch, so overlapping calls overwrite the state in the order
     * they finish.
     */
    fun loadBanners() {
        viewModelScope.launch {
            try {
                bannerRepository.getConfig().let {
                    banners.value = LoadResult(it)
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                banners.value = LoadResult(LoadResult.Failure(ex))
            }
        }
    }
}
