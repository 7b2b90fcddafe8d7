/*
 * Parses a composite feed response of two sections with the feature scope's Moshi, then renders
 * each section through ClassDispatchFactory against a CompositeHost built as a dynamic proxy. The
 * portfolio section must give one PublicationPreviewCell, whose bound view shows the title and
 * date and whose click starts an activity on the publication link. The top instruments section,
 * with an empty list, must clear the header cell that HeaderCellMapper put in its group. Order
 * matters: the app starts online, the toggle is set, and the media player gate is declared before
 * any rendering.
 */
package inv.feature.feed.composite.impl.presentation

import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cells.CellViewHolder
import app.cells.SingleCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.composite.mapper.HeaderCellMapper
import app.config.DomainContent
import app.config.DomainName
import app.config.SettingsConfig
import app.config.ToggleConfig
import app.config.TogglesMap
import app.config.Version2
import app.config.availability.ConfigUpdater
import app.section.ClassDispatchFactory
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.ui.CompositeViewModel
import inv.library.config.store.di.ConfigStoreLibraryImpl
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.melrano.investor.R
import app.instrument.player.MediaPlayerController
import app.ui.shared.PendingCallbackGate

/**
 * The feed's portfolio publications (the filtered feed itself runs against the stand-in server in
 * FeedFiltersBackendTest): with the server's portfolio publications toggle on, the portfolio
 * publications section shows each publication's preview, whose tap opens the publication, and the
 * top instruments section shows nothing, not even its header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FilteredFeedViewModelTest {

    @Test
    fun portfolioPublicationsShowTheirPreviewsAndTopInstrumentsNothing() {
        // Must come first, as GlobalContext.get() on the next line needs a started Koin context.
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // the server's config turns the portfolio publications on
        CommonUtils2.getOrCreateScope(koin, ConfigStoreLibraryImpl).scope.get<ConfigUpdater>().setPolicy(SettingsConfig(mapOf(
            DomainName("News") to DomainContent(TogglesMap(mapOf("newsfeedPortfolioPublications" to
                ToggleConfig(null, Version2(0, 0, 0), true, null, emptyMap()))), emptyMap()))))
        // What is declared in this feature scope is what the renderers later get from it.
        val scope = CommonUtils2.getOrCreateScope(koin, FeedCompositeFeatureImpl).scope
        // the media player, a device, idle
        scope.declare(PendingCallbackGate(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediaPlayerController::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as MediaPlayerController))
        // Section 3 holds one publication in a plain container; section 4 has an empty top
        // instruments list under a header container.
        val json = """{"screenData":{"type":"feed","data":{"title":{"text":"Новости"}}},"sections":[
            {"id":3,"type":"newsfeed.portfolioPublications","content":{"portfolioPublications":[{"id":"P-7",
             "title":{"text":"Сбер отчитался"},"publicationDate":{"text":"16 декабря"},"publicationLink":"https://example.org/news/7",
             "reactionsToolbar":{"publicationId":"P-7"},"favorite":{"isFavorite":false}}]},"container":{"type":"plain"}},
            {"id":4,"type":"newsfeed.topInstruments","content":{"topInstruments":[]},
             "container":{"type":"header","data":{"title":"Топ инструментов"}}}]}"""
        // Destructuring takes the first two sections in JSON order, so portfolio is id 3 and top
        // is id 4.
        val (portfolio, top) = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment only serves as the host's fragment and lifecycle owner.
        val fragment = Fragment(R.layout.feed_composite_publication_preview_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val compositeViewModel = CompositeViewModel()
        // The proxy answers the four host methods the renderers call; any other call fails the
        // test with the method's name.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "getViewModel" -> compositeViewModel
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run {
                    // The renderer hands its delegate as the second argument.
                    attach()
                    // Added after commitNow, the observer is brought up to the fragment's current
                    // state at once.
                    fragment.lifecycle.addObserver(HostDefaultLifecycleObserver())
                }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost

        val group = SingleCellGroup()
        // create picks the renderer for the section, and render fills group with its cells.
        scope.get<ClassDispatchFactory>().create(host, group, portfolio).render(host, group, portfolio)
        // single() fails unless exactly one cell came out, one for the one publication.
        val preview = group.getItems().single() as PublicationPreviewCell
        val binding = preview.createBinding(LayoutInflater.from(activity).inflate(preview.getLayoutRes(), null))
        // Position 0 with no payloads makes a full bind.
        preview.bindHolder(CellViewHolder(binding), 0, emptyList())
        assertEquals(listOf("Сбер отчитался", "16 декабря"), listOf(binding.pubTitle, binding.pubDate).map { it.text.toString() })
        binding.root.performClick()
        // The shadow records the started activity, whose data is the publication's link.
        assertEquals("https://example.org/news/7", shadowOf(activity).nextStartedActivity.dataString)

        // Before rendering, the header container already gives the group one header cell.
        val headed = HeaderCellMapper().map(top.container) as SingleCellGroup
        assertEquals(1, headed.getItems().count())
        scope.get<ClassDispatchFactory>().create(host, headed, top).render(host, headed, top)
        // An empty list leaves no cells at all, the header included.
        assertEquals(0, headed.getItems().count())
    }
}
