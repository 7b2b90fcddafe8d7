package inv.feature.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Setting the profile avatar (job O5) from the start on a saved session, with the static config's
 * `Profile` switch `profileAvatar` on: after the PIN login the profile tab shows the new profile,
 * whose avatar button opens the avatar choice; its gallery row asks the system's picker for a
 * picture, the picked 300×200 picture goes through the crop, and the profile shows the square crop
 * as the avatar, which the `profile` preferences keep; a camera photo (the camera permission granted)
 * takes the first one's place, and the choice's delete removes the avatar's file and shows the profile's placeholder again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileAvatarBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains")
            .put(JSONObject("""{"name": "Profile", "config": {}, "featureToggles": [{"name": "profileAvatar", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    /** The step under way, which a timeout names. */
    private var step = ""

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: NavHostActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isResumed } }

    /** Taps a view whose clicks are throttled (one in 500 ms of the clock). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Opens the avatar choice from the profile, picks a [width]×[height] picture in the gallery row's
     * picker (or takes it with the [camera]) and answers the crop that follows as the crop screen
     * does; gives the crop's file.
     */
    private fun choose(activity: NavHostActivity, profile: View, width: Int, height: Int, camera: Boolean): File {
        step = "dialog $camera"
        tap(profile.findViewById<View>(R.id.btn_avatar_edit)!!)
        val dialog = shown(activity, "ProfileChooseAvatarDialog") as DialogFragment
        shadowOf(activity).clearNextStartedActivities()
        tap(dialog.requireView().findViewById<View>(if (camera) R.id.avatar_camera_button else R.id.avatar_gallery_button)!!)

        // the system's picker (or the camera, into the dialog's file) answers with a picture
        val picked = File(activity.cacheDir, if (camera) "avatar_photo.jpg" else "picked.png")
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), if (camera) "jpg" else "png", picked)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        if (camera) assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, if (camera) null else Intent().setData(Uri.fromFile(picked)))
        ShadowLooper.idleMainLooper()

        // the crop screen, as the system starts it for the dialog, and its answer
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, cropIntent.component!!.className)
        val avatar = File(cropIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!.path!!)
        val controller = Robolectric.buildActivity(UCropActivity::class.java, cropIntent)
        // the crop's file written (and the camera's photo behind the profile's file provider read) as
        // the device does it (Robolectric's file descriptors can't close on JDK 17)
        shadowOf(controller.get().contentResolver).registerOutputStreamSupplier(Uri.fromFile(avatar)) { avatar.outputStream() }
        if (camera) {
            val photo = cropIntent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
            assertEquals("content://inv.feature.profile.impl.fileProvider/cache/avatar_photo.jpg", photo.toString())
            shadowOf(controller.get().contentResolver).registerInputStreamSupplier(photo) { picked.inputStream() }
        }
        step = "crop"
        val crop = controller.setup().get()
        backend.waitUntil { crop.isFinishing }
        step = "dialog gone, crop result ${shadowOf(crop).resultCode}"
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        backend.waitUntil { "ProfileChooseAvatarDialog" !in backend.fragments(activity) }
        return avatar
    }

    @Test
    fun theGalleryPictureBecomesTheProfileAvatar() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        // the profile tab, picked again while the start's own navigation may still turn to another tab
        val navigation = activity.binding.bottomNavigation
        val profile = try {
            backend.waitFor {
                if (navigation.selectedItemId != R.id.profileGraph) navigation.selectedItemId = R.id.profileGraph
                fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == "ProfileFragmentNew" && it.isResumed }
            }.requireView()
        } catch (e: IllegalStateException) {
            error("${e.message}; shown: ${backend.fragments(activity)}")
        }
        val prefs = activity.getSharedPreferences("profile", Context.MODE_PRIVATE)

        try {
            // a gallery picture, then a camera photo in its place (the first one's file goes)
            var previous: File? = null
            shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
            for ((side, camera) in listOf(200 to false, 120 to true)) {
                val avatar = choose(activity, profile, side + 100, side, camera)
                step = "prefs $camera"
                backend.waitUntil { prefs.getString("PROFILE_AVATAR_URI", null) == Uri.fromFile(avatar).toString() }
                assertTrue(avatar.exists() && previous?.exists() != true)
                val image = backend.waitFor { ((profile.findViewById<ImageView>(R.id.avatar_image)!!.drawable as? BitmapDrawable)?.bitmap)?.takeIf { it.height == side } }
                assertEquals(side, image.width)
                previous = avatar
            }

            step = "delete"
            // the dialog's delete: the file and the kept Uri go, the profile shows its placeholder
            tap(profile.findViewById<View>(R.id.btn_avatar_edit)!!)
            tap((shown(activity, "ProfileChooseAvatarDialog") as DialogFragment).requireView().findViewById<View>(R.id.avatar_delete_button)!!)
            backend.waitUntil { prefs.getString("PROFILE_AVATAR_URI", null) == null }
            assertTrue(!previous!!.exists() && "ProfileChooseAvatarDialog" !in backend.fragments(activity))
            backend.waitUntil { shadowOf(profile.findViewById<ImageView>(R.id.avatar_image)!!.drawable).createdFromResId == R.drawable.avatar }
        } catch (e: IllegalStateException) {
            error("${e.message}; at $step; shown: ${backend.fragments(activity)}; tab ${navigation.selectedItemId == R.id.profileGraph}; profile attached ${profile.isAttachedToWindow}")
        }
    }
}
