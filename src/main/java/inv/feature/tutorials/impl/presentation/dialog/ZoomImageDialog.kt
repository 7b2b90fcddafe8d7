/*
 * Shows one image in a dialog, picking between a dark-theme and a light-theme URL. newInstance
 * stores both URLs in the arguments bundle, and onViewCreated reads the one that matches the
 * current theme and loads it with Coil. The close button and a tap outside the photo both dismiss
 * the dialog.
 */
package inv.feature.tutorials.impl.presentation.dialog

import feature.DependencyProvider
import app.di.module.DiModule
import systembars.NavigationBarConfig
import systembars.StatusBarConfig
import app.clicks2.ViewBindingDelegate
import inv.feature.tutorials.impl.databinding.DialogZoomImageBinding
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import coil.load
import ru.melrano.investor.R
import ui.ViewModelScopes.isDarkTheme

class ZoomImageDialog : DialogFragment(R.layout.dialog_zoom_image), StatusBarConfig, NavigationBarConfig,
    DependencyProvider {

    private val binding by ViewBindingDelegate(DialogZoomImageBinding::bind)

    // The dialog only shows the image it is given; it resolves nothing from a scope.
    override val dependencies: List<DiModule> = emptyList()

    override val isLightStatusBar: Boolean?
        get() = null

    override val isFullscreen: Boolean
        get() = false

    override val isLightNavigationBar: Boolean?
        get() = null

    override val statusBarColor: Int?
        get() = null

    override val navigationBarColor: Int?
        get() = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog directly with the ZoomImageDialog style. DialogFragment still inflates
        // the layout passed to the constructor and places it into this dialog.
        return Dialog(requireContext(), R.style.ZoomImageDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            dismiss()
        }

        // The theme is checked each time the view is created, so the chosen URL matches the theme
        // at that moment.
        val imageUrl = if (isDarkTheme(requireContext()))
            arguments?.getString(PARAM_IMAGE_URL_DARK)
        else arguments?.getString(PARAM_IMAGE_URL_LIGHT)

        // A null URL, from a missing argument or a null passed to newInstance, becomes an empty
        // string before loading.
        binding.zoomQuestionImage.load(imageUrl.orEmpty())

        // Tapping outside the photo content closes the dialog, the same as the close button.
        binding.zoomQuestionImage.setOnOutsidePhotoTapListener {
            dismiss()
        }
    }

    companion object {
        // Argument keys for the image shown in the dark and in the light theme
        private const val PARAM_IMAGE_URL_DARK = "PARAM_IMAGE_URL_DARK"
        private const val PARAM_IMAGE_URL_LIGHT = "PARAM_IMAGE_URL_LIGHT"

        /** A dialog showing [imageUrlDark] in the dark theme and [imageUrlLight] in the light one. */
        fun newInstance(imageUrlDark: String?, imageUrlLight: String?) = ZoomImageDialog().apply {
            // Both keys are always written, even when a value is null, and getString then returns
            // null for that theme.
            arguments = bundleOf(PARAM_IMAGE_URL_DARK to imageUrlDark, PARAM_IMAGE_URL_LIGHT to imageUrlLight)
        }
    }
}
