package inv.library.push.impl.domain.impl.parser

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A universal push as it arrives: its XML payload gives the alert's texts, its buttons (read from
 * the button tags' attributes) and its type; a bare ampersand in the texts doesn't break it.
 */
@RunWith(RobolectricTestRunner::class)
class UniversalPushXmlParserImplTest {

    @Test
    fun readsTheAlertItsButtonAndItsType() {
        val push = UniversalPushXmlParserImpl().parse(
            "<push><attributes>" +
                "<NotificationHeader>Bonds & shares</NotificationHeader>" +
                "<NotificationText>New placement</NotificationText>" +
                "<PushInboxShow> </PushInboxShow>" +
                "<LeftButton text=\"Open\" dlAndr=\"brokerapp://ipospo/instrument/IPO-7\" prelogin=\"TRUE\" action=\"Deeplink\"/>" +
                "</attributes><parameters><notificationType>4</notificationType></parameters></push>"
        )
        val attributes = push.attributes!!
        assertEquals("Bonds & shares", attributes.notificationHeader)
        assertEquals("New placement", attributes.notificationText)
        assertEquals(false, attributes.isPushInboxShow)
        val button = attributes.leftButton!!
        assertEquals("Open", button.text)
        assertEquals("brokerapp://ipospo/instrument/IPO-7", button.dlAndr)
        assertEquals(true, button.isPrelogin)
        assertEquals(4, push.parameters!!.notificationType)
    }
}
