package widget.input

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.efs.field.FieldPresenter
import app.widget.binding.ResourceTextProvider
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider
import java.util.TimeZone

/**
 * A workflow field set with a text field of format "vat" (a tax number, checked by its length for
 * the kind the format config names and by its control digits) or "datetime" (a date and time shown
 * read-only), as the workflow screen puts it together: the widget processor builds the field's
 * presenter through the field set's factories, and the reflectors give its view and the view's
 * holder.
 */
@RunWith(RobolectricTestRunner::class)
class VatFieldSetTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
    private val texts = ResourceTextProvider(context)

    private val reflector = CompositeReflector(
        reflectors = listOf(
            MigrationWidgetsReflectorFactory(texts, { it }, { it }).createWorkflowReflector(),
            TempReflectorFactory().createWorkflowReflector(),
        )
    )
    private val processor = WidgetProcessor("Default", StrategyFactory { null }, emptyList(), reflector)
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
        }
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    private class Shown(val scope: WidgetScope, val presenter: WidgetPresenter, val holder: WidgetViewHolder)

    /** Builds the field set and shows its one field the way the workflow screen does. */
    private fun show(field: Field): Shown {
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val presenter = built.second.single()
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        holder.initView(LayoutInflater.from(context), FrameLayout(context))
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(built.first, presenter, holder)
    }

    @Test
    fun anOrganizationsTaxNumberMustHaveTenDigitsAndRightControlDigitsToBeSent() {
        val vat = Field("inn", "text", "vat", "organization", null, null, null, "INN", null, false, false, "Of the company", null, null, emptyList())
        val shown = show(vat)
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("INN", field.hintView.text.toString())

        field.valueView.setText("770708389")
        assertTrue(field.subtitleView.text.toString().contains(texts.getText(R.string.wf2_widgets_vat_organization_validation_message)))
        assertNull(shown.scope.retrieveFullData(true)["inn"])

        field.valueView.setText("7707083890")
        assertEquals(texts.getText(R.string.wf2_widgets_vat_incorrect_validation_message), field.subtitleView.text.toString())
        assertNull(shown.scope.retrieveFullData(true)["inn"])

        field.valueView.setText("7707083893")
        assertEquals("7707083893", shown.scope.retrieveFullData(true)["inn"]!!.stringValue)
    }

    @Test
    fun aDatetimeFieldShowsItsInstantInTheDevicesZoneWithoutZeroSecondsAndSendsNothing() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        val datetime = Field("signed", "text", "datetime", null, null, "2024-03-05T11:30:00+0000", null, "Signed at", null, true, false, "By the client", null, null, emptyList())
        val shown = show(datetime)
        assertEquals(FieldPresenter::class.java, shown.presenter.javaClass)
        val field = (shown.holder as ReadonlyTextFieldViewHolder).textField

        assertEquals("Signed at", field.getHintText().toString())
        assertEquals("By the client", field.subtitleAsString.toString())
        assertEquals("5.03.2024, 14:30", field.titleText.toString())
        assertFalse(shown.scope.retrieveFullData(false).containsKey("signed"))
    }
}
