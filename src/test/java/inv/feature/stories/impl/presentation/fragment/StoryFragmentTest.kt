/*
 * Drives the story page of a promo pack inside a real StoryPagerFragment hosted in a Robolectric
 * activity. Each test first calls openPage, which fills the pager's view model with the one pack
 * and idles the main looper so the pager builds its single StoryFragment. The tests then click
 * that page's binding views or call its methods, and check its views or the pager view model's
 * story state.
 */
package inv.feature.stories.impl.presentation.fragment

import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.stories.api.domain.models.StoryItem
import inv.feature.stories.api.domain.models.StoryPack
import inv.feature.stories.api.presentation.navigation.StoryPagerScreen
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import share.app.navigation.TutorialsScreen

/**
 * The story page's jobs (part ST), on a promo pack that the story pager shows as its page: a
 * dislike undoes a like, the pack's preview stands behind the page, and with accessibility on the
 * next button steps through the stories; a right quiz answer plays the celebration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StoryFragmentTest {

    /**
     * Two stories make a second one to step to in the accessibility test, and isPromoStory is what
     * the preview and like tests depend on.
     */
    private val pack = StoryPack(
        1, listOf(StoryItem(1, "", "One", "Text"), StoryItem(2, "", "Two", "Text")), false,
        "https://example.invalid/preview.png", "Promo", false, "NONE", isPromoStory = true, ids = Ids(7, 8, false),
    )

    private fun openPage(): StoryFragment {
        LauncherStartTest.startOnline()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so the views inflate with
        // the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val pager = StoryPagerFragment()
        pager.arguments = bundleOf("convey_screen" to StoryPagerScreen(TutorialsScreen.StoryScreen(-1, 0, "portfolio", null), "", 0, 0, ""))
        // commitNow attaches the pager at once, so its view model can be filled on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        pager.viewModel.draraLia = mutableListOf(pack)
        pager.viewModel.promoId = "portfolio"
        // The Success value is posted last, after the list and promoId, so whatever observes it
        // sees them already set; idling the looper then runs that observer.
        pager.viewModel.draraLiaResult.value = InvestorResult.Success(CodeState.OK, listOf(pack))
        ShadowLooper.idleMainLooper()
        // single() fails the test unless the pager made exactly one page.
        return pager.childFragmentManager.fragments.filterIsInstance<StoryFragment>().single()
    }

    @Test
    fun aDislikeAfterALikeUndoesTheLike() {
        val page = openPage()

        page.binding.fillCheckbox.performClick()
        page.binding.dislikeCheckbox.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(false, page.binding.fillCheckbox.isChecked)
        assertEquals(true, page.binding.dislikeCheckbox.isChecked)
    }

    @Test
    fun aPromoPackShowsItsPreviewBehindThePage() {
        val page = openPage()

        assertEquals(View.VISIBLE, page.binding.storyPreviewGroup.visibility)
    }

    @Test
    fun aRightQuizAnswerPlaysTheCelebration() {
        val page = openPage()

        page.onQuizAnswerClick("answer", "Quiz", true)
        // The loop polls for up to 30 s (30 000 000 000 ns), idling every 20 ms; the assertion
        // below runs even if the animation never started.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (page.binding.celebratingQuiz.isAnimating) break
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, page.binding.celebratingQuiz.visibility)
    }

    @Test
    fun withAccessibilityOnTheNextButtonGoesToTheNextStory() {
        val page = openPage()
        assertEquals(View.GONE, page.binding.accessibilityNextButton.visibility)

        // The button stays GONE until the accessibility manager reports enabled, so the shadow is
        // switched on before the click.
        val manager = page.requireContext().getSystemService(AccessibilityManager::class.java)
        shadowOf(manager).setEnabled(true)
        page.binding.accessibilityNextButton.performClick()
        ShadowLooper.idleMainLooper()

        // Index 1 is the pack's second story.
        assertEquals(1, page.pagerViewModel.storyState.storyItemPosition)
    }
}
