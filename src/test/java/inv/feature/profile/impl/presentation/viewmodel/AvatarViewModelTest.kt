/*
 * Saves a small cache file as the avatar through one AvatarViewModel. It then takes
 * AvatarViewModel from the same profile feature scope again and expects it to publish the saved
 * file's URI. Each view model publishes its URI asynchronously, so every read goes through
 * waitFor, which drives the main looper.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.net.Uri
import inv.feature.profile.impl.di.ProfileFeatureImpl
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The profile avatar (job O5), through the profile feature's scope: a saved picture shows on a
 * profile opened later too (ProfileAvatarBackendTest sets and deletes it from the profile).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AvatarViewModelTest {

    @Test
    fun theSavedPictureShowsOnALaterProfile() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), ProfileFeatureImpl.INSTANCE).scope
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val viewModel = scope.get<AvatarViewModel>()

        viewModel.saveAvatar(Uri.fromFile(picture))
        waitFor { viewModel.avatarUriLiveData.value != null }
        val reopened = scope.get<AvatarViewModel>()
        waitFor { reopened.avatarUriLiveData.value != null }
        assertEquals(Uri.fromFile(picture), reopened.avatarUriLiveData.value)
    }

    /**
     * Polls for up to 30 s (30_000_000_000 ns), idling the main looper before each check so that
     * posted LiveData updates land. It sleeps 20 ms between tries and throws IllegalStateException
     * if the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("condition never held")
    }
}
