package widget.input

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.efs.factory.MoneyPresenterFactory
import app.widget.binding.ResourceTextProvider
import app.widget.money.AmountWidgetPresenter
import app.widget.money.AmountWidgetView
import app.widget4.FieldSetWidgetData
import field.widget.ReadonlyTextFieldViewHolder
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetScopeImpl
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.UpdateValueAction
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * The workflow form's money field (the top-up amount), made by the field set's money factory and
 * created in a widget scope as the widget processor does it. Its read-only row shows the amount as
 * AmountWidgetView formats it, and completing the form hands the amount on as form data.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyFieldTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
    private val texts = ResourceTextProvider(context)

    @Before
    fun setUp() {
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
        }
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    private fun moneyField(value: String?, readonly: Boolean) =
        Field("sum", "text", "money", "RUB", null, value, null, "Top-up amount", null, readonly, false, "From the card", null, null, emptyList())

    /** Makes the presenter through the money factory and creates it in a scope, as the processor does. */
    private fun create(field: Field, scope: WidgetScopeImpl): AmountWidgetPresenter {
        val presenter = MoneyPresenterFactory(texts, 1).createPresenter(FieldSetWidgetData(field)) as AmountWidgetPresenter
        scope.registerPresenter(presenter, field.id)
        presenter.onCreate(WidgetData(Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)), field.id)
        return presenter
    }

    private fun showReadonly(presenter: AmountWidgetPresenter): ReadonlyTextFieldViewHolder {
        val holder = ReadonlyTextFieldViewHolder()
        holder.initView(LayoutInflater.from(context), FrameLayout(context))
        val view = AmountWidgetView()
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return holder
    }

    @Test
    fun aReadonlyAmountIsShownFormattedAndTheFormDataGetsItWithTwoFractionDigits() {
        val scope = WidgetScopeImpl("Default")
        val presenter = create(moneyField("1500.5", readonly = true), scope)
        val holder = showReadonly(presenter)

        assertEquals("Top-up amount", holder.textField.getHintText().toString())
        assertEquals("1\u00a0500,50 \u20bd", holder.textField.titleText.toString())
        assertEquals("1500.50", scope.retrieveFullData(false)["sum"]!!.stringValue)
    }

    @Test
    fun anAmountSentByTheServerReplacesTheShownAmountTheFormDataAndWhatItsListenersGet() {
        val scope = WidgetScopeImpl("Default")
        val presenter = create(moneyField("100", readonly = true), scope)
        val holder = showReadonly(presenter)
        assertEquals("100,00 \u20bd", holder.textField.titleText.toString())
        // Another widget listens to the amount (a strategy's listen-value action).
        val heard = mutableListOf<String>()
        presenter.onAction(ListenValueAction({ heard += it }))

        presenter.onAction(UpdateValueAction("sum", "2 000,755"))

        // Amounts with a fraction are cut to two digits, an exact half toward zero.
        assertEquals("2\u00a0000,75 \u20bd", holder.textField.titleText.toString())
        assertEquals("2000.75", scope.retrieveFullData(false)["sum"]!!.stringValue)
        assertEquals(listOf("100", "2000.75"), heard)
    }
}
