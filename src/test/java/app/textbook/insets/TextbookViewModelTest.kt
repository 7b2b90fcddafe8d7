package app.textbook.insets

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.state3.ReadyState
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookBodyOld
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookResponseOld
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.textbook.loadTopics
import inv.library.toggles.impl.di.TogglesLibraryImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import textbookmodel.CoursePreview
import tutorialdata.TutorialApi
import unnamed.CommonUtils2

/**
 * The textbook (job M3), through the tutorials feature's scope with only the HTTP api replaced:
 * with the textbook switched on, its progress and each topic show with how far the investor got.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TextbookViewModelTest {

    @Test
    fun theTopicsShowWithTheirProgress() {
        LauncherStartTest.startOnline()
        // the remote config as the server sends it: the textbook is switched on
        val toggles = CommonUtils2.getOrCreateScope(GlobalContext.get(), TogglesLibraryImpl).scope
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Cdl",
            mapOf("textbookEnabled" to FeatureToggle2("textbookEnabled", true, emptyMap())), emptyMap())),
            AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), TutorialsFeatureImpl).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TutorialApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getTextbookOld" -> TextbookResponseOld(TextbookBodyOld(10, 2, 3, 0, null, listOf(
                    TextbookContentPreview.Topic(3, "Облигации", "Как они устроены", null, null, 5, 2)),
                    null, "Темы", null, null), null, null)
                else -> error("unexpected call ${method.name}")
            }
        } as TutorialApi)
        val viewModel = scope.get<TextbookViewModel> { parametersOf("main") }

        viewModel.loadTopics()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            viewModel.errors.value?.let { throw it }
            if (viewModel.state.value != null) break
            Thread.sleep(20)
        }
        val items = viewModel.state.value!!.items
        assertEquals(listOf(CoursePreview.TotalProgress(2, 10, 0, 3)), items.filterIsInstance<CoursePreview.TotalProgress>())
        val topic = items.filterIsInstance<CoursePreview.TopicPreview>().single()
        assertEquals(Triple("Облигации", 2, 5), Triple(topic.title, topic.progress, topic.total))
    }
}
