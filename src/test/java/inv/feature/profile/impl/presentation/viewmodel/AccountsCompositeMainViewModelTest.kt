/*
 * Parses one composite response with nine agreement sections, using the Moshi bound under the
 * AccountDetailsViewModelType qualifier in the composite library's scope. For each section it asks
 * the scope's CompositeRegistry for a renderer factory and renders the section into its own
 * SingleCellGroup. The cell count of each group is checked first. Later checks take cells out of
 * the groups by index, inflate and bind them under the light app theme, and click their buttons,
 * reading the started intents from a Robolectric activity. The group indices follow the order of
 * sections in the JSON, so inserting or reordering a section shifts every later index.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import inv.feature.profile.impl.presentation.cell.SimpleCardCell
import inv.feature.profile.impl.presentation.cell.AlertCell
import inv.feature.profile.impl.presentation.cell.HintButtonCell
import inv.feature.profile.impl.presentation.cell.HintBannerCell
import android.graphics.drawable.GradientDrawable
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import app.cells.CellViewHolder
import ui.button.ButtonView
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import android.app.Activity
import profile.accountlogo.AccountLogoSimpleBinder
import inv.feature.profile.impl.presentation.cell.SimpleTextCell
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import app.composite.di.AccountDetailsViewModelType
import app.section.ComponentRenderer
import composite.CompositeSection
import com.squareup.moshi.Moshi
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.ui.CompositeHost
import org.koin.core.qualifier.TypeQualifier
import plugin.CompositeRegistry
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

/**
 * The brokerage accounts' settings (job O2): the profile's composite sections parse through the
 * composite Moshi and render through the renderers that the profile plugin registers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AccountsCompositeMainViewModelTest {

    @Test
    fun theServersProfileSectionsParseAndRender() {
        // Runs before GlobalContext.get(), which Koin rejects while no Koin application has been
        // started.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        // The lookup uses a TypeQualifier, so it returns the Moshi bound for
        // AccountDetailsViewModelType in this scope, not an unqualified one. Its adapters decide
        // which concrete section class each "type" string becomes, and factoryFor below is keyed
        // by that class.
        val moshi = scope.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class))
        // fromJson returns null for a JSON null, hence the !!. Some entries leave out a subtitle,
        // status, link or button on purpose, to cover those empty cases in the assertions below.
        val response = moshi.adapter(CompositeResponse::class.java).fromJson("""{"screenData":{"type":"profile.agreement"},"sections":[
            {"id":1,"type":"agreement.checkableSection","container":{"type":"plain"},"content":{"checkableFields":[
                {"title":"Фондовый рынок","subtitle":"","selected":true},{"title":"Срочный рынок","subtitle":"","disabled":true}]}},
            {"id":2,"type":"agreement.divider","container":{"type":"plain"}},
            {"id":3,"type":"agreement.simpleButton","container":{"type":"plain"},"content":{"simpleButtons":[
                {"buttonText":"Закрыть счёт","link":"sberinvestor://profile/close"}]}},
            {"id":4,"type":"agreement.simpleSection","container":{"type":"plain"},"content":{"simpleFields":[
                {"title":"Номер договора","subtitle":"40R-1","image":{"style":"ds_iconPrimary","value":"ds_ic_36_case"}},
                {"title":"Статус","image":{"value":"ds_ic_36_case"},"isChevronVisible":true,"status":{"text":"Открыт","style":"STYLE_BRAND"}}]}},
            {"id":5,"type":"agreement.simpleCard","container":{"type":"plain"},"content":{"simpleFields":[
                {"title":"Тариф","subtitle":"Инвестор","image":{"style":"ds_iconBrand","value":"ds_ic_36_case"},"link":"sberinvestor://tariffInfo"}]}},
            {"id":6,"type":"agreement.logoSimpleSection","container":{"type":"plain"},"content":{"logoSimpleFields":[
                {"title":"Депозитарий","subtitle":"НРД","image":{"isRemoteSource":true,"style":"ds_iconPrimary","value":"logos/nsd.png"},"link":"https://nsd.ru","isChevronVisible":true}]}},
            {"id":7,"type":"agreement.alert","container":{"type":"plain"},"content":{"zeroField":{"title":"Счёт не открыт","subtitle":"Откройте счёт",
                "image":{"value":"ds_ill_256_no_wifi"},"actionButton":{"buttonText":"Открыть","link":"https://example.org/open","buttonStyle":"STYLE_BRAND"},
                "actionButtonSecondary":{"buttonText":"Подробнее","link":"https://example.org/more"}}}},
            {"id":8,"type":"agreement.hintButtons","container":{"type":"plain"},"content":{"buttonHintFields":[
                {"buttonText":"Как пополнить","image":{"value":"ds_ic_36_info"},"buttonStyle":"BASE","link":"https://example.org/topup"},
                {"buttonText":"Справка","image":{"value":"ds_ic_36_info"}}]}},
            {"id":9,"type":"agreement.hintBanner","container":{"type":"plain"},"content":{"hintBannerFields":[
                {"text":"Пополните счёт","image":{"value":"ds_ic_36_info"},"actionButton":{"buttonText":"Пополнить","link":"https://example.org/deposit"},
                "style":"STYLE_WARNING","cornersStyle":"DEFAULT_CORNERS"}]}}]}""")!!
        val registry = scope.get<CompositeRegistry>()
        // The CompositeHost is a dynamic proxy whose handler returns null for every call. A host
        // method with a primitive return type would throw NullPointerException when the proxy
        // unboxes that null.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, _, _ -> null } as CompositeHost
        // Each section renders through the renderer its plugin registered: one cell a field, then the
        // divider, then one cell a button, one a text field, one a card, the alert, one cell a hint button and the banner.
        val renderers = mutableListOf<ComponentRenderer<CompositeSection>>()
        // Each section gets a fresh group, so a group's count reflects that section alone.
        // Renderers are collected in the same order, so renderers[5] belongs to sections[5].
        val groups = response.sections.map { section ->
            val group = SingleCellGroup()
            @Suppress("UNCHECKED_CAST")
            val renderer = registry.factoryFor(section.javaClass).create(host, group, section) as ComponentRenderer<CompositeSection>
            renderer.render(host, group, section)
            renderers += renderer
            group
        }
        // The sixth entry is 0 because the logo section adds no cell to its group, as the next
        // assertion shows. The others equal the fields or buttons in each section's JSON; for
        // example, two checkable fields give 2 and one card gives 1.
        assertEquals(listOf(2, 1, 1, 2, 1, 0, 1, 2, 1), groups.map { it.getCount() })
        // The logo section goes to its own binder's delegate, whose list waits for the delegate to attach.
        assertEquals(response.sections[5], (renderers[5] as AccountLogoSimpleBinder).fragmentDelegate.listHolder.value)
        // Only the last text field goes without a divider, and a field without a status shows none.
        val texts = (groups[3].first as HeaderedItemList).snapshot().map { it as SimpleTextCell }
        // An absent subtitle or status is expected as an empty string, not null. So the first
        // field's missing status and the second field's missing subtitle both compare equal to "".
        assertEquals(listOf(Triple("40R-1", true, ""), Triple("", false, "Открыт")), texts.map { Triple(it.subtitle, it.isDividerVisible, it.status) })
        // The card's view shows its title and subtitle.
        val card = (groups[4].first as HeaderedItemList).snapshot().single() as SimpleCardCell
        // Inflating under R.style.AppTheme_Light gives the layout the app theme's attributes. The
        // application context suffices for the card, as nothing is clicked on it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        // Inflated with a null parent, so no parent layout params apply. createBinding wraps the
        // view, and bind2 at position 0 fills it from the cell's data.
        val binding = card.createBinding(LayoutInflater.from(context).inflate(card.getLayoutRes(), null))
        card.bind2(binding, 0)
        assertEquals("Тариф" to "Инвестор", binding.title.text.toString() to binding.subtitle.text.toString())
        // The alert shows its title, subtitle and both buttons, and each button opens its own link.
        val alert = (groups[6].first as HeaderedItemList).snapshot().single() as AlertCell
        // The links open from the screen's activity, as in the app.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Inflated on a context wrapping the activity, so the buttons' clicks start intents that
        // shadowOf(activity) records.
        val alertBinding = alert.createBinding(LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme_Light)).inflate(alert.getLayoutRes(), null))
        alert.bindHolder(CellViewHolder(alertBinding), 0, emptyList())
        val first = alertBinding.buttons.getChildAt(0) as ButtonView
        // The first button is child 0 of the buttons container, and the second is reached through
        // secondButtonView. The !! fails the test if no secondary button was created from
        // actionButtonSecondary.
        val second = alertBinding.buttons.secondButtonView!!
        assertEquals(listOf("Счёт не открыт", "Откройте счёт", "Открыть", "Подробнее"),
            listOf(alertBinding.zeroContent.getTitleText(), alertBinding.zeroContent.getSubtitleText(), first.text, second.text).map { it.toString() })
        // Clicks run in order, and each nextStartedActivity call consumes one recorded intent, so
        // each button is paired with its own link. A button that started nothing would yield the
        // string "null".
        val opened = listOf(first, second).map { button ->
            button.performClick()
            shadowOf(activity).nextStartedActivity?.data.toString()
        }
        assertEquals(listOf("https://example.org/open", "https://example.org/more"), opened)
        // Each hint button shows its title and opens its link; one without a link opens nothing.
        val hints = (groups[7].first as HeaderedItemList).snapshot().map { hint ->
            hint as HintButtonCell
            val hintBinding = hint.createBinding(LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme_Light)).inflate(hint.getLayoutRes(), null))
            hint.bindHolder(CellViewHolder(hintBinding), 0, emptyList())
            // Each hint reads nextStartedActivity right after its own click, so the second hint,
            // whose JSON has no link, yields null instead of reusing the first hint's intent.
            hintBinding.second.performClick()
            hintBinding.second.titleText.toString() to shadowOf(activity).nextStartedActivity?.data?.toString()
        }
        assertEquals(listOf("Как пополнить" to "https://example.org/topup", "Справка" to null), hints)
        // The banner shows its text and button in the field's style and corners, and the button opens its link.
        val bannerCell = (groups[8].first as HeaderedItemList).snapshot().single() as HintBannerCell
        val banner = bannerCell.createBinding(LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme_Light)).inflate(bannerCell.getLayoutRes(), null))
        bannerCell.bindHolder(CellViewHolder(banner), 0, emptyList())
        // The click comes before the assertion because the started intent is read inside the
        // actual-values list below.
        banner.banner.actionButton.performClick()
        // The cast fails the test if the banner's background is not a GradientDrawable.
        val shape = banner.banner.background as GradientDrawable
        // The expected colour and corner radius come from a separate DesignHintBannerField set to
        // STYLE_WARNING with DEFAULT_CORNERS. The banner is thus compared with the component's own
        // rendering of that style rather than with fixed numbers.
        val warning = (DesignHintBannerField(activity).apply { setCornersStyle(DesignHintBannerField.STYLE_WARNING, DesignHintBannerField.HintBannerCornersStyle.DEFAULT_CORNERS) }.background as GradientDrawable)
        assertEquals(listOf("Пополните счёт", "Пополнить", "https://example.org/deposit", warning.color?.defaultColor, warning.cornerRadius),
            listOf(banner.banner.titleView.text.toString(), banner.banner.actionButton.text.toString(), shadowOf(activity).nextStartedActivity?.data?.toString(), shape.color?.defaultColor, shape.cornerRadius))
    }
}
