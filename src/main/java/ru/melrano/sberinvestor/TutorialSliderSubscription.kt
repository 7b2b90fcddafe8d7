/*
 * Shows a full-screen slider overlay. invoke places the given content input in a new
 * SliderDocumentFragment's arguments under INPUT_KEY and hands the fragment to the activity's
 * showFullscreenOverlay.
 */
package ru.melrano.sberinvestor

import android.os.Bundle
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentFragment

class TutorialSliderSubscription(
    private val activity: NavHostActivity,
) {
    suspend operator fun invoke(sliderInput: ContentByPlaceInput) {
        showFullscreenOverlay(activity, sliderInput)
    }

    private fun showFullscreenOverlay(activity: NavHostActivity, sliderInput: ContentByPlaceInput) {
        val fragment = SliderDocumentFragment()
        val bundle = Bundle()
        bundle.putParcelable("INPUT_KEY", sliderInput)
        // Arguments are set before the fragment is handed over, so they are in place when it is
        // attached.
        fragment.arguments = bundle
        activity.showFullscreenOverlay(fragment)
    }

}
