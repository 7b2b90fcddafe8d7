package ru.melrano.mobile.core.push.impl.data.firebase

import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * A3: Firebase hands a cloud message to the service that the app's package gives for its messaging
 * event; that is the push library's service, which takes the push core's delegate that the start
 * set up, and the library's Firebase repository has Firebase messaging to ask the token from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PushFcmIntentServiceTest {

    @Test
    fun aCloudMessageReachesThePushLibrarysService() {
        LauncherStartTest.startOnline()
        val app = RuntimeEnvironment.getApplication()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        assertEquals(PushFcmIntentService::class.java.name, resolved)

        // onCreate takes the push core's delegate, which throws unless the start initialised it.
        Robolectric.buildService(PushFcmIntentService::class.java, event).create().get()
        assertNotNull(FirebaseApp.getInstance().get(FirebaseMessaging::class.java))
    }
}
