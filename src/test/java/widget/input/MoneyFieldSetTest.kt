package widget.input

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import app.widget.field.SuggestTextFieldView
import app.widget.money.AmountWidgetPresenter
import field.widget.ReadonlyTextFieldViewHolder
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.MessageImpl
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
 * A workflow field set with a money field (the top-up amount), put together as the workflow screen
 * does it (see DecimalFieldSetTest): the field set's factories make the presenter
 * (MoneyPresenterFactory), its binder picks the view by the read-only flag, and the reflectors give
 * the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyFieldSetTest {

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

    /** A money field: a text field of format "money" (or "rationalMoney") in roubles. */
    private fun moneyField(format: String = "money", value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("amount", "text", format, null, null, value, null, "Amount", null, readonly, false, "Top-up amount", null, null, validators)

    private class Shown(val scope: WidgetScope, val presenter: WidgetPresenter, val holder: WidgetViewHolder)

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

    /** Types [keys] where the caret is, as the keyboard puts them. */
    private fun DesignTextInputBaseField.type(keys: String) {
        for (key in keys) valueView.text.insert(valueView.selectionStart, key.toString())
    }

    @Test
    fun aTypedAmountShowsGroupedWithTheRoubleSignAndTheFormDataGetsTheAmount() {
        val shown = show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField

        // Each key goes in where the caret is, which the field keeps before the currency sign.
        field.type("15000,5")

        assertEquals("Amount", field.hintView.text.toString())
        assertEquals("15\u00a0000,5\u00a0₽", field.valueView.text.toString())
        assertEquals("15000.50", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountTheFormSetsShowsInTheFieldAsTyped() {
        val shown = show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField

        (shown.presenter as AmountWidgetPresenter).updateValue("2500")

        assertEquals("2\u00a0500\u00a0₽", field.valueView.text.toString())
        assertEquals("2500.00", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun aCheckMessageForTheFieldShowsUnderItInPlaceOfItsDescription() {
        val shown = show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Top-up amount", field.subtitleView.text.toString())

        shown.scope.updateMessage("amount", MessageImpl(null, "validation", null, null, "At most 100 000 ₽"))

        assertEquals("At most 100 000 ₽", field.subtitleView.text.toString())
    }

    @Test
    fun aMoneyAmountBelowZeroIsRefusedWhileARationalMoneyOneIsKept() {
        val money = (show(moneyField()).holder as SuggestTextFieldView).textField
        money.type("5")
        money.valueView.setSelection(0)
        money.type("-")
        assertEquals("5\u00a0₽", money.valueView.text.toString())

        val rational = (show(moneyField(format = "rationalMoney")).holder as SuggestTextFieldView).textField
        rational.type("5")
        rational.valueView.setSelection(0)
        rational.type("-")
        assertEquals("-5\u00a0₽", rational.valueView.text.toString())
    }

    @Test
    fun aReadonlyAmountIsShownAsARowAndStillSent() {
        val shown = show(moneyField(value = "1500.5", readonly = true))
        val row = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("Amount", row.textField.getHintText().toString())
        assertEquals("1\u00a0500,50 ₽", row.textField.titleText.toString())
        assertEquals("1500.50", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountTheFieldComesWithShowsAsTypedAndTypingGoesOnFromIt() {
        val shown = show(moneyField(value = "1500.5"))
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("1\u00a0500,5\u00a0₽", field.valueView.text.toString())

        // The caret after the last digit, before the currency sign.
        field.valueView.setSelection(7)
        field.type("2")
        assertEquals("1\u00a0500,52\u00a0₽", field.valueView.text.toString())
        assertEquals("1500.52", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountOutsideItsRangeShowsTheRulesMessageAndAnEmptyRequiredOneIsNotSent() {
        val rules = listOf(
            Validator("required", null, "Give the amount"),
            Validator("minValue", "100", "At least 100 ₽"),
            Validator("maxValue", "100000", "At most 100 000 ₽"),
        )
        val shown = show(moneyField(validators = rules))
        val field = (shown.holder as SuggestTextFieldView).textField

        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("amount"))
        assertEquals("Give the amount", field.subtitleView.text.toString())

        field.type("50")
        val below = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(below.getOrNull()?.get("amount"))
        assertEquals("At least 100 ₽", field.subtitleView.text.toString())

        field.type("00000")
        val above = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(above.getOrNull()?.get("amount"))
        assertEquals("At most 100 000 ₽", field.subtitleView.text.toString())

        field.valueView.setText("")
        field.type("1500")
        assertEquals("1500.00", shown.scope.retrieveFullData(false)["amount"]!!.stringValue)
    }
}
