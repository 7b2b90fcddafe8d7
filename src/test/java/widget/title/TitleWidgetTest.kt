/*
 * Puts the "CoreTitle" widget together end to end under Robolectric and checks the
 * DesignHeaderBasicField it ends in. show() runs the chain processor → presenter → view binder →
 * view → view holder, inflates the holder into a FrameLayout and binds the view last. setUp
 * registers the icon and illustration providers under "Default", the same name the processor is
 * built with. The tests then read visibility, text, style and background off the header, or listen
 * for the events the presenter sends.
 */
package widget.title

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import efs.widget.EventFieldPresenter
import efs.widget.HeaderBasicFieldViewHolder
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.PropertyEntity
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider
import ui.common.ThemeAttrs

/**
 * The workflow screen's title widget (type "CoreTitle") as the screen puts it together: the widget
 * processor asks the reflectors for its binder (one presenter from its first field and first event),
 * the presenter's view binder gives the view, and the view's holder is the header field.
 */
@RunWith(RobolectricTestRunner::class)
class TitleWidgetTest {

    /**
     * Views inflate against the light app theme, and the subheader test resolves its expected
     * colour against this same context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)

    /**
     * The two lambdas given to the migration factory return their argument unchanged.
     */
    private val reflector = CompositeReflector(
        reflectors = listOf(
            MigrationWidgetsReflectorFactory(ResourceTextProvider(context), { it }, { it }).createWorkflowReflector(),
            TempReflectorFactory().createWorkflowReflector(),
        )
    )
    private val processor = WidgetProcessor("Default", StrategyFactory { null }, emptyList(), reflector)

    @Before
    fun setUp() {
        // As the workflow's icon resolver does: a named icon resolves, no name gives none.
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
            // Any names with a dark resource name resolve to one fixed drawable, and null names
            // give null. The other two lookups always report a hidden icon.
            override fun provideIconOrNull(iconNames: IconNames?) =
                iconNames?.getDarkResName()?.let { IconConfig(intArrayOf(), R.drawable.ds_ic_24_other) }
        }
        // This goes into a global registry before each test, keyed by the same "Default" string
        // the processor was built with.
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    private fun titleField(title: String?, description: String? = null, style: String? = null) =
        Field("header", "label", null, null, null, null, null, title, style, null, null, description, null, null, null)

    private class Shown(val presenter: WidgetPresenter, val header: DesignHeaderBasicField)

    private fun show(field: Field, events: List<Event>? = null, properties: PropertyEntity? = null): Shown {
        val widget = Widget("CoreTitle", null, null, null, null, properties, listOf(field), false, events)
        // The second part of the returned pair holds the presenters. single() fails unless the one
        // widget yields exactly one.
        val presenter = processor.getWidgetPresenters(listOf(WidgetData(widget))).second.single()
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        val container = FrameLayout(context)
        // The inflated root is attached to a container so that it has a parent, as it would on
        // screen.
        container.addView(holder.initView(LayoutInflater.from(context), container))
        // The holder must be set before onBind, since binding fills the views the tests then read.
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(presenter, (holder as HeaderBasicFieldViewHolder).headerField)
    }

    @Test
    fun aTitleWidgetShowsItsTitleAndSubtitle() {
        val header = show(titleField("Пополнение счёта", "С карты любого банка")).header

        assertEquals(View.VISIBLE, header.titleView.visibility)
        assertEquals("Пополнение счёта", header.titleView.text.toString())
        assertEquals(View.VISIBLE, header.subtitleView.visibility)
        assertEquals("С карты любого банка", header.subtitleView.text.toString())
        // No event and no icon: neither button shows.
        assertEquals(View.GONE, header.actionButton.visibility)
        assertEquals(View.GONE, header.imageButtonView.visibility)
    }

    @Test
    fun anEmptyTitleHidesItsRowAndASubheaderStyleInAnyCaseGivesTheSubheaderLook() {
        // An empty title hides both rows, keeps the default style and leaves the background
        // transparent.
        val plain = show(titleField("")).header
        assertEquals(View.GONE, plain.titleView.visibility)
        assertEquals(View.GONE, plain.subtitleView.visibility)
        assertEquals(DesignHeaderBasicField.TitleStyle.DEFAULT, plain.titleStyle)
        assertEquals(Color.TRANSPARENT, (plain.background as ColorDrawable).color)

        // Style "SubHeader" must switch to the subheader style and paint the theme's
        // ds_backgroundSecondary4 colour.
        val sub = show(titleField("Счёт", style = "SubHeader")).header
        assertEquals(DesignHeaderBasicField.TitleStyle.SUBHEADER, sub.titleStyle)
        val secondary = ThemeAttrs.resolveColor(R.attr.ds_backgroundSecondary4, context)
        assertEquals(secondary, (sub.background as ColorDrawable).color)
    }

    @Test
    fun theWidgetsFirstEventIsItsActionButtonAndATapSendsIt() {
        val more = Event("more", null, null, "Подробнее", null, "nav:next")
        // Of the two events only the first becomes the button, and the callback collects whatever
        // the presenter sends.
        val shown = show(titleField("Пополнение счёта"), listOf(more, Event("other", null, null, "Другое", null, null)))
        val sent = mutableListOf<Event>()
        (shown.presenter as EventFieldPresenter).onEventSent { _, event -> sent.add(event) }

        assertEquals(View.VISIBLE, shown.header.actionButton.visibility)
        assertEquals("Подробнее", shown.header.actionButton.text.toString())
        // A click must send the first event exactly once.
        shown.header.actionButton.performClick()
        assertEquals(listOf(more), sent)
    }

    @Test
    fun withAnActionIconTheEventShowsAsTheIconButtonNamedByItsTitle() {
        // An actionIcon property turns the event into an image button instead. The text button
        // hides, the provider from setUp supplies the drawable, and the event's title becomes the
        // content description.
        val properties = PropertyEntity().apply { setAdditionalProperty("actionIcon", "ic_24_info") }
        val header = show(titleField("Пополнение счёта"), listOf(Event("info", null, null, "Справка", null, null)), properties).header

        assertEquals(View.VISIBLE, header.imageButtonView.visibility)
        assertEquals(View.GONE, header.actionButton.visibility)
        assertNotNull(header.imageButtonView.drawable)
        assertEquals("Справка", header.imageButtonView.contentDescription.toString())
    }
}
