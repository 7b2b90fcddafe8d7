package inv.feature.stories.impl.presentation.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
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

/**
 * Watching a promo story (job K7) against the stand-in server, from the start on a saved session
 * logged in with the PIN: the story link of the data file's campaign opens the story pager, whose
 * page shows the campaign's preview behind it and its two slides as the server's content gives
 * them; the page's like, sent when the story is closed, is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StoryBackendTest {

    private val backend = PinBackend { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        domains.put(JSONObject("""{"name": "stories", "config": {}, "featureToggles": [{"name": "Portfolio Stories", "enabled": true}]}"""))
        domains.put(JSONObject("""{"name": "CalsaNor.Stories", "config": {}, "featureToggles": [{"name": "newPreview", "enabled": true}]}"""))
        domains.put(JSONObject("""{"name": "Feedback", "config": {}, "featureToggles": [{"name": "mpSi2FeedbackPromoAll", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aStoryLinkShowsTheCampaignsSlidesAndTheServerKeepsItsLike() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://story?from=Promo&campaignId=7&creativeId=8&placeName=portfolioStory")
        val page = backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<StoryFragment>().firstOrNull { it.view != null }
        }
        val slides = listOf("Что такое купон", "Купон — доход, который облигация платит в срок.",
            "Когда его платят", "Даты выплат известны заранее: их видно в карточке облигации.")
        backend.waitUntil { BackendLoginTest.texts(activity).containsAll(slides) }
        assertEquals(2, page.binding.storyViewStory.childCount)
        assertEquals(View.VISIBLE, page.binding.storyPreview.visibility)

        page.binding.fillCheckbox.performClick()
        ShadowLooper.idleMainLooper()
        page.binding.ivClose.performClick()
        backend.waitUntil { "promo feedback like 7/8 portfolioStory" in backend.server.log() }
        val kept = backend.server.state.list("promoFeedback")
        assertTrue(kept.toString(), (0 until kept.length()).any { kept.getJSONObject(it).getString("type") == "like" })
    }
}
