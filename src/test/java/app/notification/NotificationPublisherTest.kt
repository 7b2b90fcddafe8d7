/*
 * Posts one push through NotificationPublisher and reads the result back from Robolectric's shadow
 * of the system NotificationManager. The test builds a Notification that carries one extra action
 * and lets accept post it. It then checks, in order, how many notifications the manager holds, how
 * the extra action becomes a broadcast PendingIntent aimed at
 * NotificationBackgroundActionReceiver, and that the full message becomes the expanded text. No
 * receiver runs: only the Intent saved inside the PendingIntent is inspected.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.notification.model.Notification
import app.notification.model.NotificationAction
import inv.library.notification.impl.presentation.NotificationBackgroundActionReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push shown as a notification: the publisher posts it with its group summary, and its copy action
 * becomes a broadcast to the receiver under the action name the receiver handles.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPublisherTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun postsTheNotificationAndItsSummaryWithTheCopyActionForTheReceiver() {
        // The extras mix a String and an Int, and the asserts below read them back with
        // getStringExtra and getIntExtra, so each value must keep its type through the intent.
        val copy = NotificationAction(
            title = "Copy",
            action = "com.example.brokerapp.ACTION_COPY",
            extras = mapOf("actionValue" to "RU000A0JX0J2", "notificationType" to 3),
        )
        NotificationPublisher(context).accept(
            Notification(
                message = "Bond coupon paid",
                title = "Coupon",
                shortMessage = "Paid",
                channelId = "coupons",
                priority = NotificationManager.IMPORTANCE_DEFAULT,
                name = "Coupons",
                summaryId = 7,
                id = 42,
                additionalActions = listOf(copy),
            )
        )

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Two entries are expected: the notification itself and the group summary that goes with
        // summaryId 7.
        assertEquals(2, manager.allNotifications.size)
        // The notification is found by tag and id, and the tag expected here is the channel id and
        // the id joined by a colon. Changing either field of the Notification above changes this
        // key.
        val posted = manager.getNotification("coupons:42", 42)
        val action = posted.actions.single()
        // savedIntent is the Intent held by the PendingIntent, so its component, action and extras
        // can be checked without sending it.
        val sent = shadowOf(action.actionIntent).savedIntent
        assertTrue(shadowOf(action.actionIntent).isBroadcastIntent)
        assertEquals(NotificationBackgroundActionReceiver::class.java.name, sent.component?.className)
        assertEquals("com.example.brokerapp.ACTION_COPY", sent.action)
        assertEquals("RU000A0JX0J2", sent.getStringExtra("actionValue"))
        assertEquals(3, sent.getIntExtra("notificationType", 0))
        // The full message is expected as the big-text style text. The title and shortMessage are
        // not checked here.
        assertEquals("Bond coupon paid", posted.extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT).toString())
    }
}
