package widget.input

import android.app.Activity
import android.view.LayoutInflater
import android.widget.EditText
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData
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
 * A workflow field set with a card number (a text field of format "card"), put together as the
 * workflow screen does it (see TextFieldSetTest): the text factory's map makes the card presenter
 * (CardOrTimePresenterFactory), its binder picks the view by the read-only flag, and the reflectors
 * give the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class CardFieldSetTest {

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

    private fun cardField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("card", "text", "card", null, null, value, null, "Card number", null, readonly, false, "16 digits on the front", null, null, validators)

    private class Shown(val scope: WidgetScope, val presenter: WidgetPresenter, val holder: WidgetViewHolder, val container: FrameLayout)

    /** Builds the field set and shows its one field the way the workflow screen does. */
    private fun show(field: Field): Shown {
        // The mask formats what is typed while the field has focus, so it is shown in an activity's window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val presenter = built.second.single()
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        container.addView(holder.initView(LayoutInflater.from(activity), container))
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(built.first, presenter, holder, container)
    }

    @Test
    fun aTypedCardNumberShowsInGroupsOfFourAndTheFormDataGetsIt() {
        val shown = show(cardField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Card number", field.hintView.text.toString())

        field.valueView.requestFocus()
        for (char in "4111111111111111") field.valueView.text.append(char)

        assertEquals("4111 1111 1111 1111", field.valueView.text.toString())
        assertEquals("16 digits on the front", field.subtitleView.text.toString())
        assertEquals("4111 1111 1111 1111", shown.scope.retrieveFullData(false)["card"]!!.stringValue)
    }

    @Test
    fun aCardNumberThatFailsItsChecksumShowsTheCardErrorAndIsNotSent() {
        val shown = show(cardField())
        val field = (shown.holder as SuggestTextFieldView).textField

        field.valueView.requestFocus()
        for (char in "4111111111111112") field.valueView.text.append(char)

        assertEquals(context.getString(R.string.wf2_widgets_incorrect_card_number), field.subtitleView.text.toString())
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("card"))
        assertEquals(false, shown.presenter.isPresenterReady)
    }

    @Test
    fun aRequiredCardLeftEmptyOrTooShortShowsItsErrorAndIsNotSent() {
        val shown = show(cardField(validators = listOf(Validator("required", null, "Give the card number"))))
        val field = (shown.holder as SuggestTextFieldView).textField

        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("card"))
        assertEquals("Give the card number", field.subtitleView.text.toString())

        // Eleven digits whose checksum holds are still fewer than the twelve the mask asks for.
        field.valueView.requestFocus()
        for (char in "41111111104") field.valueView.text.append(char)
        assertEquals("16 digits on the front", field.subtitleView.text.toString())
        // Leaving the field (for another one) checks its length.
        val next = EditText(shown.container.context)
        shown.container.addView(next)
        next.requestFocus()
        assertEquals(context.getString(R.string.wf2_widgets_api_field_error), field.subtitleView.text.toString())
        val short = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(short.getOrNull()?.get("card"))
    }

    @Test
    fun aReadonlyCardIsShownGroupedAndFollowsAValueFromTheServer() {
        val shown = show(cardField(value = "4111111111111111", readonly = true))
        val holder = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("Card number", holder.textField.getHintText().toString())
        assertEquals("4111 1111 1111 1111", holder.textField.titleText.toString())

        shown.presenter.onValueUpdate(OnValueUpdateData("card", "5500000000000004"))
        assertEquals("5500 0000 0000 0004", holder.textField.titleText.toString())
    }
}
