package widget.input

import android.text.InputType
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.Assert.assertEquals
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

/**
 * A workflow field set with a text field of the multiline, protected, formatted-number, decimal or
 * markdown format, as the workflow screen puts it together: the text factory's map gives the
 * format's factory, which builds the text field's input presenter for that format, and the
 * reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class FormatFieldSetTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
    private val texts = ResourceTextProvider(context)

    private val reflector = CompositeReflector(
        reflectors = listOf(
            MigrationWidgetsReflectorFactory(texts, { it }, { it }).createWorkflowReflector(),
            TempReflectorFactory().createWorkflowReflector(),
        )
    )
    private val processor = WidgetProcessor("Default", StrategyFactory { null }, emptyList(), reflector)

    @Before
    fun setUp() {
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
        }
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    private fun textField(format: String, formatConfig: String? = null, value: String? = null, readonly: Boolean = false) =
        Field("note", "text", format, formatConfig, null, value, null, "Note", null, readonly, false, null, null, null, emptyList())

    private class Shown(val scope: WidgetScope, val presenter: InputWidgetPresenter, val holder: WidgetViewHolder)

    /** Builds the field set and shows its one field the way the workflow screen does. */
    private fun show(field: Field): Shown {
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val presenter = built.second.single() as InputWidgetPresenter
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

    private fun valueOf(shown: Shown) = shown.scope.retrieveFullData(true)["note"]!!.stringValue

    @Test
    fun aMultilineFieldTakesSeveralLinesIntoTheFormData() {
        val shown = show(textField("multiline"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView
        assertTrue(value.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)

        value.setText("Line one\nLine two")

        assertEquals("Line one\nLine two", valueOf(shown))
    }

    @Test
    fun aProtectedFieldHidesWhatIsTypedButSendsIt() {
        val shown = show(textField("protected"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView
        assertTrue(value.transformationMethod is PasswordTransformationMethod)

        value.setText("secret")

        assertEquals("secret", valueOf(shown))
    }

    @Test
    fun aFormattedNumberFieldShowsTheDigitsInItsMask() {
        val shown = show(textField("formattedNumber", "[0000] [0000]"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView

        for (digit in "12345678") value.text.append(digit)

        assertEquals("1234 5678", value.text.toString())
        assertEquals("12345678", valueOf(shown))
    }

    @Test
    fun aDecimalFormatFieldTakesAFractionUpToItsDigits() {
        val shown = show(textField("decimal", "2"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView

        for (symbol in "12,345") value.text.append(symbol)

        assertEquals("12,34", value.text.toString())
        assertEquals("12,34", valueOf(shown))
    }

    @Test
    fun aReadonlyMarkdownFieldShowsItsValueStyled() {
        val holder = show(textField("markdown", value = "Was ~~100~~ now ^[90](color:brand)", readonly = true)).holder as ReadonlyTextFieldViewHolder
        val shownText = holder.textField.titleText as Spanned

        assertEquals("Was 100 now 90", shownText.toString())
        val struck = shownText.getSpans(0, shownText.length, StrikethroughSpan::class.java).single()
        assertEquals(4, shownText.getSpanStart(struck))
        assertEquals(7, shownText.getSpanEnd(struck))
        val coloured = shownText.getSpans(0, shownText.length, ForegroundColorSpan::class.java).single()
        assertEquals(12, shownText.getSpanStart(coloured))
    }

    @Test
    fun aReadonlyFieldOfAnotherFormatShowsMarkupAsItIs() {
        val holder = show(textField("multiline", value = "Was ~~100~~", readonly = true)).holder as ReadonlyTextFieldViewHolder
        assertEquals("Was ~~100~~", holder.textField.titleText.toString())
    }
}
