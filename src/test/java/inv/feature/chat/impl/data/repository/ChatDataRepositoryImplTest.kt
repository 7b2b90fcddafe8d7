/*
 * Saves three messages through the chat repository taken from the DI scope, then reads them back
 * to check the newest-first order, the latest id and the count of new messages.
 */
package inv.feature.chat.impl.data.repository

import androidx.startup.InitializationProvider
import app.di8.FactoryDiModule
import chat.dto.ChatMessage2
import inv.feature.chat.api.domain.model.NewChatMessageType
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ChatDataRepository
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * The chat's stored history (job P3): messages saved to the chat database come back newest first,
 * and only the messages written to the user count as new.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDataRepositoryImplTest {

    @Test
    fun savedMessagesComeBackNewestFirstAndOnlyIncomingOnesCount() = runBlocking {
        // Registers FakeAndroidKeyStore as a security provider before the startup provider below
        // is created, so that anything asking for that provider during startup can find it.
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        // Creating InitializationProvider under the authority androidx-startup uses (package name
        // plus ".androidx-startup") runs the app's initializers; GlobalContext.get() on the next
        // line needs a started Koin context.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val repository = CommonUtils2.getOrCreateScope(GlobalContext.get(), FactoryDiModule).scope.get<ChatDataRepository>()

        repository.saveMessages(listOf(
            ChatMessage2(1, NewChatMessageType.OPERATOR, "Здравствуйте!", 1000),
            ChatMessage2(2, NewChatMessageType.CLIENT_APP, "Как пополнить счёт?", 2000),
            ChatMessage2(3, NewChatMessageType.TG, "Через приложение банка.", 3000),
        ))

        // Worked example: the two latest of the messages stamped 1000, 2000 and 3000 are id 3
        // (3000) and then id 2 (2000); id 1 is left out.
        assertEquals(listOf("Через приложение банка.", "Как пополнить счёт?"), repository.getLatestMessages(2).map { it.text })
        assertEquals(3, repository.getLatestMessageId())
        // Only one of the three saved messages is expected to count here, so the result is not the
        // number of rows saved.
        assertEquals(1, repository.loadPageCount(1))
    }
}
