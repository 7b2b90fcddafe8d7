package inv.feature.feed.composite.impl.presentation

import app.network.headers.ScreenApi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.TimeRange
import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.library.composite.model.CompositeResponse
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
import androidx.recyclerview.widget.RecyclerView
import app.cells.HeaderedItemList
import androidx.core.view.children
import com.google.android.material.chip.Chip
import feed2.FeedFilter
import inv.feature.feed.composite.impl.presentation.cell.FilterChipGroupCell
import org.koin.androidx.viewmodel.resolveViewModel
import app.navstate.NavAction
import favorites.FavoriteRepository
import inv.convey.action.Back
import navstate.NavStateStore
import org.junit.Assert.assertTrue
import androidx.core.view.isVisible

/**
 * The news feed filtered by sector and period (job K3), through the composite feed feature's scope
 * with only the HTTP api replaced: the feed is asked for with the chosen sector and dates from its
 * start, and shows the filtered feed with the place its next page starts from. With the server's
 * portfolio publications toggle on, the portfolio publications section shows each publication's
 * preview, whose tap opens the publication, and the top instruments section shows nothing, not even
 * its header; on the filters screen, a filter category shows one chip per filter and a tap on a chip
 * selects its filter; after a reset the accept button shows, and accepting hands the selection to
 * the feed as its pending filters and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FilteredFeedViewModelTest {

    @Test
    fun theFeedIsAskedForWithTheChosenSectorAndDates() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val requests = mutableListOf<FilteredFeedScreenRequest>()
        val next = FeedPagination(FeedOffset("P9", "2024-05-01T10:00:00Z"), "20")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenApi::class.java)) { _, method, args ->
            when (method.name) {
                "fetchFilteredFeedScreen" -> {
                    requests += args[0] as FilteredFeedScreenRequest
                    CompositeResponse(FilteredFeedScreen("filteredFeed", FilteredFeedScreenData(next, Text("Нефть и газ"))))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as ScreenApi)
        val viewModel = scope.get<FilteredFeedViewModel>()

        // as the filtered feed screen sets its arguments before the first load
        viewModel.currentFilter = RequestFilter("oil_gas", "sector")
        viewModel.lastTimeRange = TimeRange("2024-05-01", "2024-05-31")
        viewModel.loadInitial()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.state.value.exception?.let { throw it }
        assertEquals("Нефть и газ", (viewModel.state.value.screen as FilteredFeedScreen).data?.title?.text)
        assertEquals(next, viewModel.pagination)
        val request = requests.single()
        assertEquals(Triple(RequestFilter("oil_gas", "sector"), TimeRange("2024-05-01", "2024-05-31"), null),
            Triple(request.requestFilter, request.timeRange, request.offset))
    }

    @Test
    fun portfolioPublicationsShowTheirPreviewsAndTopInstrumentsNothing() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // the server's config turns the portfolio publications on
        CommonUtils2.getOrCreateScope(koin, ConfigStoreLibraryImpl).scope.get<ConfigUpdater>().setPolicy(SettingsConfig(mapOf(
            DomainName("News") to DomainContent(TogglesMap(mapOf("newsfeedPortfolioPublications" to
                ToggleConfig(null, Version2(0, 0, 0), true, null, emptyMap()))), emptyMap()))))
        val scope = CommonUtils2.getOrCreateScope(koin, FeedCompositeFeatureImpl).scope
        // the media player, a device, idle
        scope.declare(PendingCallbackGate(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediaPlayerController::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as MediaPlayerController))
        val json = """{"screenData":{"type":"feed","data":{"title":{"text":"Новости"}}},"sections":[
            {"id":3,"type":"newsfeed.portfolioPublications","content":{"portfolioPublications":[{"id":"P-7",
             "title":{"text":"Сбер отчитался"},"publicationDate":{"text":"16 декабря"},"publicationLink":"https://example.org/news/7",
             "reactionsToolbar":{"publicationId":"P-7"},"favorite":{"isFavorite":false}}]},"container":{"type":"plain"}},
            {"id":4,"type":"newsfeed.topInstruments","content":{"topInstruments":[]},
             "container":{"type":"header","data":{"title":"Топ инструментов"}}}]}"""
        val (portfolio, top) = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.feed_composite_publication_preview_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val compositeViewModel = CompositeViewModel()
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "getViewModel" -> compositeViewModel
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run {
                    attach()
                    fragment.lifecycle.addObserver(HostDefaultLifecycleObserver())
                }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost

        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, portfolio).render(host, group, portfolio)
        val preview = group.getItems().single() as PublicationPreviewCell
        val binding = preview.createBinding(LayoutInflater.from(activity).inflate(preview.getLayoutRes(), null))
        preview.bindHolder(CellViewHolder(binding), 0, emptyList())
        assertEquals(listOf("Сбер отчитался", "16 декабря"), listOf(binding.pubTitle, binding.pubDate).map { it.text.toString() })
        binding.root.performClick()
        assertEquals("https://example.org/news/7", shadowOf(activity).nextStartedActivity.dataString)

        val headed = HeaderCellMapper().map(top.container) as SingleCellGroup
        assertEquals(1, headed.getItems().count())
        scope.get<ClassDispatchFactory>().create(host, headed, top).render(host, headed, top)
        assertEquals(0, headed.getItems().count())
    }

    @Test
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun aFilterCategoryShowsItsChipsAndATapSelectsItsFilter() {
        LauncherStartTest.startOnline()
        GlobalContext.get().getScopeOrNull(FeedCompositeFeatureImpl.scopeId)?.close()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"ixreTra","data":{"title":{"text":"Фильтры"}}},"sections":[
            {"id":5,"type":"newsfeed.filterCategory","content":{"filters":[
             {"category":"sector","value":"oil_gas","name":{"text":"Нефть и газ","contentDescription":"Сектор: нефть и газ"}},
             {"category":"sector","value":"it","name":{"text":"IT"}}]},"container":{"type":"plain"}}]}"""
        val response = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java).fromJson(json)!!
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenApi::class.java)) { _, method, _ ->
            if (method.name == "fetchIxreTra") response else error("unexpected call ${method.name}")
        } as ScreenApi)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.feed_composite_chip_group_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the filters screen's view model, kept in its fragment's store, where its sections find it
        val viewModel = resolveViewModel(FiltersViewModel::class, fragment.viewModelStore, null,
            fragment.defaultViewModelCreationExtras, null, scope, null)
        viewModel.loadFilters()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.state.value.exception?.let { throw it }
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run {
                    attach()
                    fragment.lifecycle.addObserver(HostDefaultLifecycleObserver())
                }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        val section = viewModel.state.value.sections.single()
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        fun chips(): List<Chip> {
            ShadowLooper.idleMainLooper()
            val cell = (group.first as HeaderedItemList).snapshot().single() as FilterChipGroupCell
            val view = LayoutInflater.from(activity).inflate(cell.getLayoutRes(), null)
            cell.bindHolder(CellViewHolder(cell.createBinding(view)), 0, emptyList())
            return (view as android.view.ViewGroup).children.map { it as Chip }.toList()
        }

        val shown = chips()
        assertEquals(listOf("Нефть и газ" to "Сектор: нефть и газ", "IT" to "IT"),
            shown.map { it.text.toString() to it.contentDescription.toString() })
        assertEquals(listOf(false, false), shown.map { it.isChecked })
        shown[0].performClick()
        assertEquals(setOf(FeedFilter("sector", "oil_gas", "Нефть и газ", "Сектор: нефть и газ")), viewModel.getSelectedFilters())
        assertEquals(listOf(true, false), chips().map { it.isChecked })
        // a second tap takes the filter out again
        chips()[0].performClick()
        assertEquals(emptySet<FeedFilter>(), viewModel.selected.value)
        assertEquals(listOf(false, false), chips().map { it.isChecked })
        scope.close()
    }

    /** The router above the screens, keeping what it is asked to do. */
    class Router : Fragment(), NavStateStore {
        val actions = mutableListOf<NavAction>()
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
    }

    @Test
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun theAcceptButtonHandsTheSelectionToTheFeed() {
        LauncherStartTest.startOnline()
        GlobalContext.get().getScopeOrNull(FeedCompositeFeatureImpl.scopeId)?.close()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"ixreTra","data":{"title":{"text":"Фильтры"}}},"sections":[
            {"id":5,"type":"newsfeed.filterCategory","content":{"filters":[
             {"category":"sector","value":"it","name":{"text":"IT"}}]},"container":{"type":"plain"}}]}"""
        val response = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java).fromJson(json)!!
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenApi::class.java)) { _, method, _ ->
            if (method.name == "fetchIxreTra") response else error("unexpected call ${method.name}")
        } as ScreenApi)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = Router()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val filters = FiltersFragment()
        router.childFragmentManager.beginTransaction().add(filters, "filters").commitNow()
        val view = filters.requireView()
        val viewModel = resolveViewModel(FiltersViewModel::class, filters.viewModelStore, null,
            filters.defaultViewModelCreationExtras, null, filters.scope, null)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.state.value.exception?.let { throw it }
        val accept = view.findViewById<android.view.View>(R.id.button_accept)!!
        val recycler = view.findViewById<RecyclerView>(R.id.composite_recycler)!!
        fun chip(): Chip {
            ShadowLooper.idleMainLooper()
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            return (recycler.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as Chip
        }
        chip().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, accept.isVisible)
        // a reset shows the accept button; a new choice is then accepted
        view.findViewById<android.view.View>(R.id.button_clear)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(accept.isVisible)
        chip().performClick()
        accept.performClick()
        val it = FeedFilter("sector", "it", "IT", "IT")
        assertEquals(listOf<NavAction>(Back), router.actions)
        val feedFilters = scope.get<FavoriteRepository>()
        assertEquals(setOf(it), feedFilters.getFilters())
        assertTrue(feedFilters.isFiltersEnabled())
        scope.close()
    }
}
