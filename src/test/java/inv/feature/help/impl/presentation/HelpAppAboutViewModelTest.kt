/*
 * Checks the help about-screen view model against a remote config pushed into the toggles
 * library's coordinator and a proxy help config service. The four link keys of the "Help" domain
 * are expected back as the documents' links in that order, and the message from fetchConfig is
 * expected in the version field. The coordinator is updated and marked ready before the help scope
 * and its view model are created. The test then polls until version is non-empty.
 */
package inv.feature.help.impl.presentation

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.state3.ReadyState
import help.api.HelpConfigService
import inv.feature.help.impl.data.model.HelpConfigDto
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.library.toggles.impl.di.TogglesLibraryImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Reading the app's info and legal documents (job O6), through the help feature's scope with only
 * the help config file's api replaced and the remote config as the server sends it: the legal
 * documents link where the config says, and sharing the app uses the config file's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class HelpAppAboutViewModelTest {

    @Test
    fun theDocumentsLinkWhereTheConfigSays() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val toggles = CommonUtils2.getOrCreateScope(koin, TogglesLibraryImpl).scope
        // One domain named "Help" whose config map holds the four document links; the assertion
        // expects them in the order linkToPolitical, linkToUserAccept, linkToDoc, linkToInfo.
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Help", emptyMap(), mapOf(
            "linkToPolitical" to "https://docs.example/policy.pdf",
            "linkToUserAccept" to "https://docs.example/agreement.pdf",
            "linkToDoc" to "https://docs.example/docs",
            "linkToInfo" to "https://docs.example/disclosure.pdf"))),
            AdditionalMessage("", "", ""), false)
        // Raised after the update, so the flag is only set once the Help domain is in the
        // coordinator.
        toggles.get<ReadyState>().ready = true
        val scope = CommonUtils2.getOrCreateScope(koin, HelpFeatureImpl).scope
        // Only fetchConfig is served, with empty notification strings, no entries and the message;
        // any other call fails with error().
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HelpConfigService::class.java)) { _, method, _ ->
            when (method.name) {
                "fetchConfig" -> HelpConfigDto(HelpConfigDto.HelpNotificationDto("", "", "", ""), emptyList(), "Попробуйте приложение")
                else -> error("unexpected call ${method.name}")
            }
        } as HelpConfigService)
        val viewModel = scope.get<HelpAppAboutViewModel>()

        // Waits up to 30 s, driving the main looper, for version to be filled. On timeout the loop
        // just ends, and the assertion below reports the value it found.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (viewModel.version.value.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals("Попробуйте приложение", viewModel.version.value)
        assertEquals(listOf("https://docs.example/policy.pdf", "https://docs.example/agreement.pdf", "https://docs.example/docs",
            "https://docs.example/disclosure.pdf"), viewModel.documents.value.map { it.link })
    }
}
