/*
 * Renders publication sections of a composite screen through the feed feature's Koin scope, checks
 * the cells each one yields, then binds those cells to real views and taps them. Each test starts
 * the app online, gets the feature scope, and parses a JSON composite response with the scope's
 * Moshi. It hosts a Fragment in a Robolectric FragmentActivity and passes a dynamic proxy as the
 * CompositeHost. The scope's ClassDispatchFactory creates a renderer for each section, and the
 * renderer fills a SingleCellGroup, whose first item's snapshot lists the cells. Taps are checked
 * through the data of the next activity the shadow activity records. The last test closes the
 * scope it used.
 */
package inv.feature.feed.composite.impl.presentation

import app.cells.HeaderedItemList
import inv.feature.feed.composite.impl.presentation.cell.PublicationTitleCell
import inv.library.composite.ui.CompositeViewModel
import inv.feature.feed.composite.impl.presentation.cell.DisclaimerCell
import androidx.core.view.isVisible
import android.view.LayoutInflater
import ru.melrano.investor.R
import org.robolectric.Shadows.shadowOf
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.feature.feed.composite.impl.presentation.cell.ButtonCell
import inv.feature.feed.composite.impl.presentation.cell.ChipGroupCell
import com.google.android.material.chip.Chip
import android.widget.Button
import app.cells.CellViewHolder
import app.cells.SingleCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ClassDispatchFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import inv.coreui.cell.SpaceCell
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.feature.feed.composite.impl.presentation.cell.AuthorsCell
import inv.feature.feed.composite.impl.presentation.cell.ImageGalleryCell
import inv.feature.feed.composite.impl.presentation.cell.MarkdownCell
import inv.feature.feed.composite.impl.presentation.cell.PublicationHeaderCell
import inv.feature.feed.composite.impl.presentation.cell.PublicationTextCell
import inv.feature.feed.composite.impl.presentation.cell.TableCell
import inv.feature.feed.composite.impl.presentation.cell.AudioCell
import inv.feature.feed.composite.impl.presentation.cell.FeedProductCell
import app.display.DisplayText
import inv.network.apollo.type.ChangeType
import app.ui.shared.PendingCallbackGate
import org.junit.Assert.assertSame
import android.widget.TableRow
import inv.library.composite.ui.CompositeHost
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.feature.feed.composite.impl.presentation.cell.SimpleInstrumentCell
import inv.feature.feed.composite.impl.presentation.cell.MarketIndicatorCell
import themeutils.resolveColor
import app.composite.mapper.HeaderCellMapper
import app.instrument.player.MediaPlayerController
import inv.library.composite.cell.CompositeHeaderCell
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell

/**
 * One publication's parts (job K2), through the composite feed feature's scope: a publication's
 * authors and text sections, as the server sends them, render through the feed plugin; its button,
 * disclaimer and chips show their texts and open their links; its title shows its fields and opens
 * its rubric; its table shows its columns and rows; its audios show one card each on the scope's
 * player; its instruments show their cards and a tap opens the instrument; its forecasts show one
 * row each, and its market indicators a card each in a horizontal list, their values coloured by
 * their change; its similar publications show a preview each under their header, a tap opening the
 * publication, and its selection comment a row per instrument with its comment's status, a tap
 * opening the instrument.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PublicationViewModelTest {

    @Test
    fun aPublicationsAuthorsTextHeaderMarkdownAndImagesRenderThroughTheFeedPlugin() {
        // Every test calls this before GlobalContext.get(), so the global Koin context that the
        // scope lookup reads is in place first.
        LauncherStartTest.startOnline()
        // This one scope supplies the Moshi, the ClassDispatchFactory and, in later tests, the
        // PendingCallbackGate, so parsing and rendering draw on the same set of bindings.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        // The markdown section's text holds bold markers, and the check further down expects the
        // rendered text without them. Each of the five sections maps to one entry of cells, in the
        // same order.
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":7,"type":"publication.authors","content":{"title":{"text":"Авторы"},"text":{"text":"И. Петров"}},
             "container":{"type":"plain"}},
            {"id":8,"type":"publication.content.text","content":{"text":{"text":"Рынок вырос"}},"container":{"type":"plain"}},
            {"id":9,"type":"publication.content.header","content":{"text":{"text":"Итоги дня"}},"container":{"type":"plain"}},
            {"id":10,"type":"publication.content.markdown","content":{"text":{"text":"Индекс **вырос**"}},"container":{"type":"plain"}},
            {"id":11,"type":"publication.content.images","content":{"images":[{"imageUrl":"https://img.example/a.png",
             "title":{"text":"График"}}]},"container":{"type":"plain"}}]}"""
        // The Moshi is looked up under the AccountDetailsViewModelType qualifier, and the test
        // relies on it knowing CompositeResponse. fromJson returns null for a JSON null, and the
        // !! turns that into a failure here rather than later.
        val sections = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections
        // A plain Fragment added by tag has no view. That is enough for these renderers, whose
        // host answers only getFragment, and for requireContext once it is attached.
        val fragment = Fragment()
        // setup() takes the activity to its resumed state, and commitNow attaches the fragment at
        // once, so requireContext below does not throw.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(fragment, "publication").commitNow()
        // The proxy host answers getFragment only and calls error on any other method. If these
        // renderers start asking the host for its scope, view model or delegate, the test fails at
        // that call.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, _ ->
            if (method.name == "getFragment") fragment else error("unexpected call ${method.name}")
        } as CompositeHost
        // Each section gets a fresh SingleCellGroup, so cells[i] holds only the cells rendered
        // from section i. For example, cells[1] is the text cell followed by a SpaceCell.
        val cells = sections.map { section ->
            val group = SingleCellGroup()
            // create picks the renderer for this section and host. render then writes that
            // section's cells into the same group, which the next line reads back.
            scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
            (group.first as HeaderedItemList).snapshot()
        }

        // single() requires the authors section to yield exactly one cell, so a spacer added after
        // it would fail here.
        val authors = cells[0].single() as AuthorsCell
        assertEquals("Авторы" to "И. Петров", authors.cellTitle.text to authors.authors.text)
        // The text section yields more than one cell. The first is the text and the last is
        // checked below to be a SpaceCell.
        val text = cells[1].first() as PublicationTextCell
        val textView = TextView(fragment.requireContext())
        // createBinding wraps the TextView built here, so bind2 at position 0 fills it without
        // inflating a layout.
        text.bind2(text.createBinding(textView), 0)
        assertEquals("Рынок вырос", textView.text.toString())
        assertEquals(SpaceCell::class.java, cells[1].last().javaClass)
        val header = cells[2].first() as PublicationHeaderCell
        val headerView = TextView(fragment.requireContext())
        header.bind2(header.createBinding(headerView), 0)
        assertEquals("Итоги дня", headerView.text.toString())
        val markdown = cells[3].first() as MarkdownCell
        val markdownView = TextView(fragment.requireContext())
        markdown.bind2(markdown.createBinding(markdownView), 0)
        // The JSON had "Индекс **вырос**", so the expected "Индекс вырос" shows that the markers
        // are rendered away, not shown raw.
        assertEquals("Индекс вырос", markdownView.text.toString())
        // The expected gallery is built from the URL list alone, so the image's title "График"
        // plays no part in this equality.
        assertEquals(ImageGalleryCell(listOf("https://img.example/a.png")), cells[4].first())
    }
    @Test
    fun aPublicationsButtonDisclaimerAndChipsShowAndOpenTheirLinks() {
        // This host also answers getHostScope and attachDelegate, because the button, disclaimer
        // and chip renderers reach past getFragment.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":9,"type":"publication.content.button","content":{"text":{"text":"Читать полностью"},
             "link":"https://example.org/news/42"},"container":{"type":"plain"}},
            {"id":10,"type":"publication.disclaimer","content":{"title":{"text":"Оговорка"},"content":{"text":""},
             "link":"https://example.org/disclaimer","linkName":{"text":"Подробнее"}},"container":{"type":"plain"}},
            {"id":11,"type":"publication.chips","content":{"items":[{"link":"https://example.org/tag/oil","name":{"text":"Нефть"}},
             {"name":{"text":"Газ"}}]},"container":{"type":"plain"}}]}"""
        val sections = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections
        // The activity is kept in a variable, because every tap below is checked through shadowOf
        // on this same activity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The layout gives the fragment a view when it is added to android.R.id.content. The
        // button checked below is a new Button, not one taken from this layout.
        val fragment = Fragment(R.layout.feed_composite_button_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Attaches a delegate as the composite fragment does: once now, again when the started host has a view.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run {
                    // attach runs at once, while the fragment is already resumed by commitNow.
                    attach()
                    // An observer added to a lifecycle that is already past CREATED is first sent
                    // the events it missed, so this one catches up with the fragment's current
                    // state.
                    fragment.lifecycle.addObserver(HostDefaultLifecycleObserver())
                }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        // Each of these three sections must yield exactly one cell. single() fails on a trailing
        // spacer or on an empty render.
        val cells = sections.map { section ->
            val group = SingleCellGroup()
            scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
            (group.first as HeaderedItemList).snapshot().single()
        }

        val button = cells[0] as ButtonCell
        // The binding wraps a Button made here, and bindHolder binds it at position 0 with an
        // empty payload list, as a full bind would.
        val buttonBinding = button.createBinding(Button(activity))
        button.bindHolder(CellViewHolder(buttonBinding), 0, emptyList())
        assertEquals("Читать полностью", buttonBinding.button.text.toString())
        // nextStartedActivity removes the intent it returns. Each check therefore reads only the
        // activity started by the tap just before it.
        buttonBinding.button.performClick()
        assertEquals("https://example.org/news/42", shadowOf(activity).nextStartedActivity.dataString)

        val disclaimer = cells[1] as DisclaimerCell
        // The disclaimer's view is inflated from the cell's own layout with no parent, and
        // createBinding finds title, content and link in it.
        val disclaimerBinding = disclaimer.createBinding(LayoutInflater.from(activity).inflate(disclaimer.getLayoutRes(), null))
        disclaimer.bindHolder(CellViewHolder(disclaimerBinding), 0, emptyList())
        with(disclaimerBinding) {
            assertEquals(listOf("Оговорка", "Подробнее"), listOf(title.text.toString(), link.text.toString()))
            // The JSON's content text is empty, and the content view is expected hidden while the
            // title and link stay visible.
            assertEquals(listOf(true, false, true), listOf(title, content, link).map { it.isVisible })
            // The link shows the linkName "Подробнее", and a tap on it starts the disclaimer's
            // link, checked after the with block.
            link.performClick()
        }
        assertEquals("https://example.org/disclaimer", shadowOf(activity).nextStartedActivity.dataString)

        val chipGroup = cells[2] as ChipGroupCell
        val chipsBinding = chipGroup.createBinding(LayoutInflater.from(activity).inflate(chipGroup.getLayoutRes(), null))
        chipGroup.bindHolder(CellViewHolder(chipsBinding), 0, emptyList())
        // Chips are read in child order from secondaryGroup. A chip without a link, "Газ", is
        // still shown.
        val chips = (0 until chipsBinding.secondaryGroup.childCount).map { chipsBinding.secondaryGroup.getChildAt(it) as Chip }
        assertEquals(listOf("Нефть", "Газ"), chips.map { it.text.toString() })
        // Only the first chip is tapped, since it alone carries a link in the JSON.
        chips[0].performClick()
        assertEquals("https://example.org/tag/oil", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aPublicationsTitleShowsItsFieldsAndOpensItsRubric() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":12,"type":"publication.title",
            "content":{"publicationId":"P-42","label":{"link":"https://example.org/rubric","name":{"text":"Рынки"}},
            "title":{"text":"Индекс вырос"},"views":{"content":{"text":"0"}},"publicationDate":{"text":"16 декабря"},
            "favorite":{"isFavorite":false}},"container":{"type":"plain"}}]}"""
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections.single()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.feed_composite_publication_title_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The title renderer is given a real CompositeViewModel through getViewModel, which the
        // earlier hosts did not answer.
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
        // The title section renders into its own group, without the per-section loop of the other
        // tests.
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        // shown() reads a new snapshot on each call and requires exactly one PublicationTitleCell
        // in it.
        fun shown() = (group.first as HeaderedItemList).snapshot().single() as PublicationTitleCell

        val cell = shown()
        val binding = cell.createBinding(LayoutInflater.from(activity).inflate(cell.getLayoutRes(), null))
        cell.bindHolder(CellViewHolder(binding), 0, emptyList())
        with(binding) {
            // The title, rubric badge and date come from title, label.name and publicationDate in
            // the JSON.
            assertEquals(listOf("Индекс вырос", "Рынки", "16 декабря"), listOf(text, badge, date).map { it.text.toString() })
            // With a views text of "0" in this input, the count view is expected hidden while the
            // text and badge show.
            assertEquals(listOf(true, true, false), listOf(text, badge, count).map { it.isVisible })
            // Tapping the badge starts the label's link, the rubric URL.
            badge.performClick()
            assertEquals("https://example.org/rubric", shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    @Test
    fun aPublicationsTableShowsItsColumnsAndRowsWithMissingValuesEmpty() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":13,"type":"publication.content.table","content":{"columns":["Бумага","Цена"],
             "rows":[["SBER","300"],["GAZP",null]]},"container":{"type":"plain"}}]}"""
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections.single()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "publication").commitNow()
        // The table renderer needs only getFragment, so this host answers nothing else.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, _ ->
            if (method.name == "getFragment") fragment else error("unexpected call ${method.name}")
        } as CompositeHost
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        // The snapshot holds the table cell first and a SpaceCell last.
        val cells = (group.first as HeaderedItemList).snapshot()

        val table = cells.first() as TableCell
        assertEquals(SpaceCell::class.java, cells.last().javaClass)
        val binding = table.createBinding(LayoutInflater.from(activity).inflate(table.getLayoutRes(), null))
        // bind2 fills the inflated table with one TableRow per line. The column names form the
        // first row, followed by each JSON row in order.
        table.bind2(binding, 0)
        // Each row is read as its TextView children. A cell that is not a TextView would make the
        // cast fail.
        val rows = (0 until binding.table.childCount).map { binding.table.getChildAt(it) as TableRow }
            .map { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
        // The second JSON row is ["GAZP", null]. Its missing price shows as an empty string rather
        // than "null", and the row keeps its two columns.
        assertEquals(listOf(listOf("Бумага", "Цена"), listOf("SBER", "300"), listOf("GAZP", "")),
            rows.map { row -> row.map { it.text.toString() } })
        // The title row in the primary text colour, every content row in the secondary one.
        assertEquals(listOf(0xFF212121, 0xFF616161, 0xFF616161).map { it.toInt() }, rows.map { it[0].currentTextColor })
    }

    @Test
    fun aPublicationsAudiosShowOneCardEachOnTheScopesPlayer() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":14,"type":"publication.content.audios","content":{"audioFiles":[{"audioUrl":"https://example.org/a.mp3",
             "duration":{"text":"12:30"},"title":{"text":"Итоги недели"}}]},"container":{"type":"plain"}}]}"""
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections.single()
        // This fragment also has a view, and attachDelegate replays the lifecycle as in the button
        // test.
        val fragment = Fragment(R.layout.feed_composite_button_cell)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        val cells = (group.first as HeaderedItemList).snapshot()

        // Each audio file's fields map onto the cell's data. The title becomes title, the duration
        // "12:30" becomes subtitle, and place is a fixed value for this kind of content item.
        val audio = (cells.first() as AudioCell).data
        assertEquals(listOf("https://example.org/a.mp3", "Итоги недели", "12:30", "NEWS_FEED_AUDIO_CONTENT_ITEM"),
            listOf(audio.audioUrl, audio.title.text, audio.subtitle.text, audio.place))
        // assertSame demands the very instance the scope's PendingCallbackGate holds as host, not
        // an equal copy. Every audio cell then drives one shared player.
        assertSame(scope.get<PendingCallbackGate>().host, audio.mediaPlayerController)
        // One audio file gives one AudioCell, and a SpaceCell follows it.
        assertEquals(listOf(AudioCell::class.java, SpaceCell::class.java), cells.map { it.javaClass })
    }

    @Test
    fun aPublicationsInstrumentsShowTheirCardsAndATapOpensTheInstrument() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        // The first instrument has every field. The second has only a title and subtitle, which
        // shows how missing fields are filled.
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":15,"type":"publication.content.instruments","content":{"instruments":[{"title":{"text":"Сбербанк"},
             "subTitle":{"text":"SBER"},"info":{"text":"300 ₽"},"additionalInfo":{"text":{"text":"+1,2%"},"type":"INCREASE"},
             "link":"https://example.org/instrument/SBER","isin":"RU0009029540"},
             {"title":{"text":"Газпром"},"subTitle":{"text":"GAZP"}}]},"container":{"type":"plain"}}]}"""
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections.single()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.feed_composite_button_cell)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        // The group's only item is itself a HeaderedItemList, and its snapshot holds the product
        // cells followed by a SpaceCell.
        val cells = ((group.first as HeaderedItemList).snapshot().single() as HeaderedItemList).snapshot()

        // Only the first two cells are product cells. The last is the spacer checked below.
        val (sber, gazp) = cells.take(2).map { it as FeedProductCell }
        // The title, subTitle and info texts of the JSON become the cell data's title, subtitle
        // and info.
        assertEquals(listOf("Сбербанк", "SBER", "300 ₽"), with(sber.data) { listOf(title.text, subtitle.text, info.text) })
        // The additionalInfo object becomes a CommonText that carries its text twice, once on each
        // side of the ChangeType parsed from "INCREASE".
        assertEquals(DisplayText.CommonText("+1,2%", ChangeType.INCREASE, "+1,2%"), sber.data.additionalInfo)
        // An instrument without isin, link, logo or additional info gets empty ones; the last has no divider.
        assertEquals(listOf("", "", "", null), with(gazp.data) { listOf(isin, link, logoUrl, additionalInfo) })
        // The divider shows on every product cell except the last: true for SBER and false for
        // GAZP.
        assertEquals(listOf(true, false), listOf(sber.isDividerVisible, gazp.isDividerVisible))
        assertEquals(SpaceCell::class.java, cells.last().javaClass)

        val binding = sber.createBinding(LayoutInflater.from(activity).inflate(sber.getLayoutRes(), null))
        sber.bindHolder(CellViewHolder(binding), 0, emptyList())
        // A tap on secondCell, not on the root, starts the instrument's link.
        binding.secondCell.performClick()
        assertEquals("https://example.org/instrument/SBER", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aPublicationsForecastsAndMarketIndicatorsShowTheirValuesInTheirChangesColours() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        // The first forecast has a description and the second has none, which drives the
        // visibility check below. The indicator has one EQUAL change, which shows the neutral
        // colour.
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":13,"type":"publication.content.forecast","content":{"forecasts":[{"logoUrl":"https://img.example/sber.png",
             "title":{"text":"Сбербанк"},"value":{"changeType":"INCREASE","text":{"text":"+12%"},"description":{"text":"за год"}}},
             {"title":{"text":"Газпром"},"value":{"changeType":"DECREASE","text":{"text":"-3%"}}}]},"container":{"type":"plain"}},
            {"id":14,"type":"publication.content.marketIndicator","content":{"marketIndicators":[{"title":{"text":"Индекс МосБиржи"},
             "lastPrice":{"text":"2 850"},"lastPriceChange":{"changeType":"DECREASE","value":{"text":"-1,2%"}},"indicatorValues":[
             {"name":{"text":"За неделю"},"changeText":{"changeType":"INCREASE","value":{"text":"+0,4%"}}},
             {"name":{"text":"За год"},"changeText":{"changeType":"EQUAL","value":{"text":"0%"}}}]}]},"container":{"type":"plain"}}]}"""
        val sections = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson(json)!!.sections
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "publication").commitNow()
        // Neither the forecast nor the market indicator renderer needs more of the host than
        // getFragment.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, _ ->
            if (method.name == "getFragment") fragment else error("unexpected call ${method.name}")
        } as CompositeHost
        val cells = sections.map { section ->
            val group = SingleCellGroup()
            scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
            (group.first as HeaderedItemList).snapshot()
        }

        val forecasts = cells[0]
        assertEquals(SpaceCell::class.java, forecasts.last().javaClass)
        // dropLast(1) removes the trailing SpaceCell, leaving one SimpleInstrumentCell per
        // forecast, each bound to its own inflated view.
        val rows = forecasts.dropLast(1).map { row ->
            row as SimpleInstrumentCell
            row.createBinding(LayoutInflater.from(activity).inflate(row.getLayoutRes(), null))
                .also { row.bindHolder(CellViewHolder(it), 0, emptyList()) }
        }
        // Gazprom's forecast has no description, so its additionalInfo shows an empty string.
        assertEquals(listOf(listOf("Сбербанк", "+12%", "за год"), listOf("Газпром", "-3%", "")),
            rows.map { listOf(it.title, it.info, it.additionalInfo).map { view -> view.text.toString() } })
        // The value's colour follows its changeType: INCREASE resolves to ds_textSuccess1 and
        // DECREASE to ds_textCritical, both read from the activity's theme.
        assertEquals(listOf(R.attr.ds_textSuccess1, R.attr.ds_textCritical).map { it.resolveColor(activity) },
            rows.map { it.info.currentTextColor })
        // The first row shows both its description and its divider. The last row shows neither, as
        // it has no description and is the final row.
        assertEquals(listOf(true to true, false to false), rows.map { it.additionalInfo.isVisible to it.divider.isVisible })

        assertEquals(SpaceCell::class.java, cells[1].last().javaClass)
        // The market indicators sit inside one HorizontalRecyclerCell, one MarketIndicatorCell per
        // indicator, so single() matches the one indicator in the JSON.
        val card = (cells[1].first() as HorizontalRecyclerCell).cells.single() as MarketIndicatorCell
        val cardBinding = card.createBinding(LayoutInflater.from(activity).inflate(card.getLayoutRes(), null))
        card.bindHolder(CellViewHolder(cardBinding), 0, emptyList())
        with(cardBinding) {
            assertEquals(listOf("Индекс МосБиржи", "2 850", "-1,2%"), listOf(title, lastPrice, lastPriceChange).map { it.text.toString() })
            // The last price change is DECREASE, so "-1,2%" resolves to ds_textCritical, as the
            // forecasts do.
            assertEquals(R.attr.ds_textCritical.resolveColor(activity), lastPriceChange.currentTextColor)
            // values gets one child row per indicatorValues entry. Each row is read as its name,
            // its value text and the value's colour.
            val shown = (0 until values.childCount).map { values.getChildAt(it) }.map { row ->
                val value = row.findViewById<TextView>(R.id.indicator_value)!!
                listOf(row.findViewById<TextView>(R.id.indicator_value_name)!!.text.toString(), value.text.toString(), value.currentTextColor)
            }
            // Here INCREASE gives ds_textSuccess1 and EQUAL gives ds_textSecondary, so an
            // unchanged "0%" shows in the neutral colour.
            assertEquals(listOf(listOf("За неделю", "+0,4%", R.attr.ds_textSuccess1.resolveColor(activity)),
                listOf("За год", "0%", R.attr.ds_textSecondary.resolveColor(activity))), shown)
        }
    }

    @Test
    fun aPublicationsSimilarPublicationsAndSelectionCommentShowTheirRowsAndATapOpensThem() {
        LauncherStartTest.startOnline()
        // Right after this lookup the scope gets a PendingCallbackGate declared over a proxy
        // MediaPlayerController. Its boolean methods answer false, because a proxy returning null
        // for a primitive return type throws. Every other method answers null.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        // the media player, a device, idle
        scope.declare(PendingCallbackGate(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediaPlayerController::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as MediaPlayerController))
        // The similar-publications section has a header container titled "Похожие новости", unlike
        // the plain containers elsewhere. The second selection instrument has no logo, and its
        // status is DELETED.
        val json = """{"screenData":{"type":"publication","data":{"providerName":{"text":"Интерфакс"}}},"sections":[
            {"id":21,"type":"publication.similarPublications","content":{"similarPublications":[{"id":"P-8",
             "title":{"text":"ЦБ сохранил ставку"},"publicationDate":{"text":"15 декабря"},"publicationLink":"https://example.org/news/8",
             "reactionsToolbar":{"publicationId":"P-8"},"favorite":{"isFavorite":false}},{"id":"P-9","title":{"text":"Рубль окреп"},
             "publicationDate":{"text":"14 декабря"},"publicationLink":"https://example.org/news/9",
             "reactionsToolbar":{"publicationId":"P-9"},"favorite":{"isFavorite":false}}]},
             "container":{"type":"header","data":{"title":"Похожие новости"}}},
            {"id":22,"type":"publication.content.selectionComment","content":{"selection":{"instruments":[
             {"ticker":"SBER","logoUrl":"https://img.example/sber.png","name":{"text":"Сбербанк"},
              "instrumentLink":"https://example.org/instrument/SBER","action":{"status":"PUBLISHED","name":{"text":"Опубликован"}}},
             {"ticker":"GAZP","name":{"text":"Газпром"},"instrumentLink":"https://example.org/instrument/GAZP",
              "action":{"status":"DELETED","name":{"text":"Удалён"}}}]}},"container":{"type":"plain"}}]}"""
        // The response has exactly two sections, taken apart by destructuring in their JSON order.
        val (similar, selection) = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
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

        // HeaderCellMapper builds the group from the section's header container. Rendering into
        // that group places the header cell ahead of the previews.
        val headed = HeaderCellMapper().map(similar.container) as SingleCellGroup
        scope.get<ClassDispatchFactory>().create(host, headed, similar).render(host, headed, similar)
        // getItems lists the header first, then one PublicationPreviewCell per similar
        // publication.
        val items = headed.getItems().toList()
        assertEquals("Похожие новости", (items.first() as CompositeHeaderCell).title)
        // drop(1) skips the header, and the cast fails if any other kind of cell follows it.
        val previews = items.drop(1).map { it as PublicationPreviewCell }
        val bindings = previews.map { preview ->
            preview.createBinding(LayoutInflater.from(activity).inflate(preview.getLayoutRes(), null))
                .also { preview.bindHolder(CellViewHolder(it), 0, emptyList()) }
        }
        // Each preview binds its title and publicationDate, in the order the publications came.
        assertEquals(listOf(listOf("ЦБ сохранил ставку", "15 декабря"), listOf("Рубль окреп", "14 декабря")),
            bindings.map { listOf(it.pubTitle, it.pubDate).map { view -> view.text.toString() } })
        // Tapping the second preview's root starts its publicationLink, so the tap opens the
        // publication that was tapped, not the first one.
        bindings[1].root.performClick()
        assertEquals("https://example.org/news/9", shadowOf(activity).nextStartedActivity.dataString)

        val group = SingleCellGroup()
        // The selection comment renders into a plain group like the other sections. Its single
        // item holds one SimpleInstrumentCell per instrument.
        scope.get<ClassDispatchFactory>().create(host, group, selection).render(host, group, selection)
        val rows = ((group.first as HeaderedItemList).snapshot().single() as HeaderedItemList).snapshot().map { row ->
            row as SimpleInstrumentCell
            row.createBinding(LayoutInflater.from(activity).inflate(row.getLayoutRes(), null))
                .also { row.bindHolder(CellViewHolder(it), 0, emptyList()) }
        }
        // The label shows the action's name, so each row carries its comment's status text.
        assertEquals(listOf(listOf("Сбербанк", "Опубликован"), listOf("Газпром", "Удалён")),
            rows.map { listOf(it.title, it.label).map { view -> view.text.toString() } })
        // A published comment gets the brand colour, a deleted one the secondary; only the first row has a divider.
        assertEquals(listOf(R.attr.ds_textBrand1, R.attr.ds_textSecondary).map { it.resolveColor(activity) },
            rows.map { it.label.currentTextColor })
        assertEquals(listOf(true, false), rows.map { it.divider.isVisible })
        // The second row's comment is DELETED, yet a tap on the row's root still starts that
        // instrument's link.
        rows[1].root.performClick()
        assertEquals("https://example.org/instrument/GAZP", shadowOf(activity).nextStartedActivity.dataString)
        // the previews' view models hold the scope's favourites repository: the next test gets a new scope
        scope.close()
    }
}
