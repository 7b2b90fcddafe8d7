package inv.feature.tutorials.term.presentation

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.glossary.model.GlossaryItem
import app.state3.ReadyState
import inv.library.toggles.impl.di.TogglesLibraryImpl
import app.result2.LoadResult
import app.terms.api.TermsApi
import inv.feature.tutorials.term.data.model.TermItem
import inv.feature.tutorials.term.data.model.TermsBody
import inv.feature.tutorials.term.data.model.TermsResponse
import inv.feature.tutorials.term.di.TutorialsTermFeatureImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The investor's dictionary (job M5), through the terms feature's scope with only the HTTP api
 * replaced: the terms list shows with its letters, and a search keeps the terms with a word that
 * starts with the query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TermsViewModelTest {

    @Test
    fun theTermsShowAndASearchFiltersThem() {
        LauncherStartTest.startOnline()
        // the remote config as the server sends it: the dictionary is switched on
        val toggles = CommonUtils2.getOrCreateScope(GlobalContext.get(), TogglesLibraryImpl).scope
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Cdl",
            mapOf("textBookDictionary" to FeatureToggle2("textBookDictionary", true, emptyMap())), emptyMap())),
            AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), TutorialsTermFeatureImpl).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TermsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "fetchTerms" -> TermsResponse(TermsBody(listOf(
                    TermItem("Акция", "Доля в компании", null),
                    TermItem("Облигация", "Долговая бумага", null)), emptyList()))
                else -> error("unexpected call ${method.name}")
            }
        } as TermsApi)
        val viewModel = scope.get<TermsViewModel> { parametersOf("dictionary") }

        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val value = viewModel.termsLiveData.value?.value
            if (value is LoadResult.Failure) throw value.throwable
            if (value is List<*>) break
            Thread.sleep(20)
        }
        fun shown() = (viewModel.termsLiveData.value?.value as List<*>).filterIsInstance<GlossaryItem.Term>().map { it.term }
        assertEquals(listOf("Акция", "Облигация"), shown())
        assertEquals(listOf('А', 'О'), viewModel.lettersLiveData.value)

        runBlocking { viewModel.searchTerms("Обл") }
        assertEquals(listOf("Облигация"), shown())
    }
}
