package inv.feature.profile.impl.presentation.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.click2.ClickDispatcher
import app.clicks2.ViewBindingDelegate
import app.profile.analytics.ProfileAnalytics
import click.dispatch.ClickHandler
import com.yalantis.ucrop.UCrop
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.profile.impl.databinding.DialogProfileChooseAvatarBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.melrano.investor.R
import ui.avatar.AvatarCameraResultCallback
import ui.avatar.AvatarUriCallback
import ui.avatar.FragmentResultCallback
import ui.avatar.PermissionsResultCallback
import java.io.File

/**
 * The profile's avatar choice: a front-camera photo or a gallery picture, cropped square by uCrop
 * and saved through AvatarViewModel, or the avatar deleted. Its buttons go through the shared
 * click listeners (camera 2, gallery 20, delete 23); each launcher's result comes back through its
 * ui.avatar callback: the camera permission starts the capture, the capture and the picked
 * picture start the crop, and the crop saves the avatar and closes the dialog.
 */
// The ui.avatar callbacks are raw ActivityResultCallbacks, each cast to its launcher's result.
@Suppress("UNCHECKED_CAST")
class ProfileChooseAvatarDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_profile_choose_avatar) {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(DialogProfileChooseAvatarBinding::bind)

    /** The activity's: the crop's save and the delete go on after the dialog, which closes at once. */
    @JvmField
    val viewModelLazy: Lazy<AvatarViewModel> = activityViewModel()

    @JvmField
    val analyticsLazy: Lazy<ProfileAnalytics> = lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /** Content Uri of the camera photo: set before the capture starts, read when it returns. */
    @JvmField
    var fileUri: Uri? = null

    /** The file the camera writes its photo to. */
    val avatarFile: File
        get() = File(requireContext().cacheDir, AVATAR_PHOTO_FILE)

    @JvmField
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /** Picks a picture from the gallery. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), AvatarUriCallback(this) as ActivityResultCallback<Uri?>)

    /** Asks for the camera permission before the capture. */
    @JvmField
    val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), AvatarCameraResultCallback(this) as ActivityResultCallback<Boolean>)

    private val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionsResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * Crops the picture at uri to a square in a new file of the app's files (saving it deletes the
     * previous avatar's file); the result saves the avatar.
     */
    fun startCrop(uri: Uri) {
        val destination = Uri.fromFile(File.createTempFile(AVATAR_FILE_PREFIX, ".jpg", requireContext().filesDir))
        cropLauncher.launch(UCrop.of(uri, destination).withAspectRatio(1f, 1f).getIntent(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatarCameraButton.setOnClickListener(ClickHandler(this, 2))
        binding.avatarGalleryButton.setOnClickListener(ClickDispatcher(this, 20))
        binding.avatarDeleteButton.setOnClickListener(app.ui.click2.ClickHandler(this, 23))
    }

    private companion object {
        const val AVATAR_PHOTO_FILE = "avatar_photo.jpg"
        const val AVATAR_FILE_PREFIX = "avatar"
    }
}
