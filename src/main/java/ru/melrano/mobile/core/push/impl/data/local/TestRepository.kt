/*
 * Test-mode push cloud: it reports itself available only when the PushTestMessageService class can
 * be loaded, and it has no push address of its own.
 */
package ru.melrano.mobile.core.push.impl.data.local

import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.impl.domain.repository.CloudRepository

internal class TestRepository : CloudRepository {
    override val cloudType = CloudType.TEST

    /**
     * Looked up once on first access and then cached; a ClassNotFoundException yields false.
     */
    private val available: Boolean by lazy {
        try {
            Class.forName("ru.melrano.mobile.core.push.api.PushTestMessageService")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    override fun isAvailable(): Boolean = available

    override fun getPushAddress(): Nothing {
        throw IllegalStateException()
    }

    override fun onNewPushAddress(pushAddress: String?): Nothing {
        throw IllegalStateException()
    }

    override fun sendAck(messageId: String) {
    }
}
