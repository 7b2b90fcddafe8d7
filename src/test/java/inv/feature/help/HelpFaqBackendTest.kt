package inv.feature.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.help.faq.impl.databinding.HelpFaqSearchFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The FAQ (jobs P1, P2) from the start on a saved session logged in with the PIN: the help tab's
 * carousel shows the server's story, which opens its slide, and its FAQ card opens the categories
 * of the server's FAQ file, a category its questions, a question its answer; the FAQ search shows
 * the questions that hold a word, and the empty state for a word that none holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class HelpFaqBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen(activity: NavHostActivity, name: String): View =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name }?.view }

    /** The rows of the screen's list once one holds [text]; the row that holds it. */
    private fun row(view: View, text: String): View =
        backend.waitFor { ShadowLooper.idleMainLooper(); rows(view.findViewById(R.id.recycler)!!).firstOrNull { text in texts(it) } }

    @Test
    fun theFaqShowsTheServersCategoriesQuestionsAnswersAndSearch() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the help tab's carousel: the server's story (helpConfig) opens its slide
        activity.binding.bottomNavigation.selectedItemId = R.id.helpGraph
        fun cards() = rows(screen(activity, "HelpMainFragment").findViewById(R.id.recycler)!!).flatMap { lists(it) }.flatMap { rows(it) }
        val story = backend.server.state.`object`("helpConfig").getJSONArray("stories").getJSONObject(0)
        backend.waitFor { cards().firstOrNull { story.getString("previewStoryText") in texts(it) } }.performClick()
        val slide = backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == "HelpStoryFragment" && it.isResumed }?.view }
        assertEquals(story.getJSONArray("sliders").getJSONObject(0).getString("slideStoryHeaderText"), slide.findViewById<TextView>(R.id.title_text)!!.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitUntil { "HelpStoryFragment" !in backend.fragments(activity) }

        // its FAQ card
        val faqTitle = activity.getString(R.string.help_carousel_first_button_text)
        val card = backend.waitFor { cards().firstOrNull { faqTitle in texts(it) } }
        card.performClick()

        // the server's categories, then a category's questions and a question's answer
        val faq = screen(activity, "HelpFaqFragment")
        val category = row(faq, "Торговля")
        println("FAQ: " + rows(faq.findViewById(R.id.recycler)!!).map { texts(it) })
        assertEquals(listOf("Счёт и деньги", "Пополнение и вывод"), texts(row(faq, "Счёт и деньги")))
        category.performClick()
        val questions = screen(activity, "HelpFaqCategoryQuestionsFragment")
        row(questions, "Как купить облигацию?").performClick()
        val answer = screen(activity, "HelpFaqAnswerFragment")
        row(answer, "Откройте карточку облигации и нажмите Купить.")

        // the search: a word two questions hold, then one that none holds
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val toolbar = screen(activity, "HelpFaqFragment").findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        toolbar.menu.performIdentifierAction(R.id.search, 0)
        val search = screen(activity, "HelpFaqSearchFragment")
        val binding = HelpFaqSearchFragmentBinding.bind(search)
        binding.search.setQueryText("вывод", true)
        row(search, "Когда приходит вывод денег?")
        println("Found: " + rows(binding.recycler).map { texts(it) })
        assertEquals(false, rows(binding.recycler).any { "Как купить облигацию?" in texts(it) })
        binding.search.setQueryText("ипотека", true)
        row(search, activity.getString(R.string.help_faq_search_no_content_title))
        println("Nothing: " + rows(binding.recycler).map { texts(it) })
        assertEquals(false, rows(binding.recycler).any { "Когда приходит вывод денег?" in texts(it) })

        // the story has no image (imgStory null): its slide asked for none, not for the bare base address
        assertEquals(emptyList<String>(), backend.server.log().filter { it.startsWith("GET / ") })
    }
}
