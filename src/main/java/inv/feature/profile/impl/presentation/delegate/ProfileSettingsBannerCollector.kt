/*
 * Shows or hides the settings banner field from banner load results. A success carrying a settings
 * banner makes the field visible, with the banner text as its subtitle. A failure held in the
 * value hides the field.
 */
package inv.feature.profile.impl.presentation.delegate

import android.view.View
import app.profile.tariff.ProfileBanners
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

internal class ProfileSettingsBannerCollector(private val delegate: ProfileSettingsBannerDelegate) : FlowCollector<LoadResult<ProfileBanners>> {

    override suspend fun emit(value: LoadResult<ProfileBanners>) {
        // A success with no settings banner leaves the field's visibility and text as they were.
        if (value.isSuccess) {
            (value.value as ProfileBanners).settingsBanner?.let {
                delegate.fragment.binding.bannerField.visibility = View.VISIBLE
                delegate.fragment.binding.bannerField.setSubtitleText(it.text)
            }
        }
        if (value.value is LoadResult.Failure) {
            delegate.fragment.binding.bannerField.visibility = View.GONE
        }
    }
}
