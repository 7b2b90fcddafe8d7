/*
 * Backs an action field widget with observable Subject values that views bind to. After onCreate,
 * changes to value are run through the validator into errorMessage, and errorMessage in turn sets
 * the widget's readiness, so the error text and the ready flag move together. onComplete runs the
 * validator's complete check and then either stores the value under descriptionKey or shows the
 * error. The closed subject holds the open or closed state, which the strategy changes through
 * open and close.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action

import injector.InjectorRegistry
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subject
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.subscribeForNot
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol
import style.field.IconConfig
import style.field.KeyedStyle
import efs.validation.Validator2

internal class CoreActionFieldPresenter(
    value: String?,
    label: String?,
    placeholder: String?,
    @JvmField
    val labelKey: String,
    private val descriptionKey: String,
    private val iconKey: String,
    @JvmField
    val event: Event,
    private val validator: Validator2<String?>
) : EventWidgetPresenter(), MutableClosableProtocol, MutableVisibilityProtocol {

    @JvmField
    val value = Subject.from(value, Cause.Presenter)
    @JvmField
    val label = Subject.from(label, Cause.Presenter)
    @JvmField
    val placeholder = Subject.from(placeholder, Cause.Presenter)
    @JvmField
    val errorMessage = Subject.from<String?>(null, Cause.Presenter)
    @JvmField
    val icon = Subject.from<IconConfig?>(null, Cause.Presenter)

    /**
     * Starts as true, so the widget counts as closed until open is called.
     */
    @JvmField
    val closed = Subject.from(true, Cause.Presenter)

    override fun onCreate(data: WidgetData, result: String?) {
        super.onCreate(data, result)

        // The callback gets the cause of each change and passes it on, so the error update carries
        // the same cause as the value change that produced it.
        value.subscribeForNot(
            Cause.Presenter
        ) { _, newValue, cause ->
            val validateResult = validator.validateInput(newValue)
            if (validateResult.isValid) {
                errorMessage.update(null, cause)
            } else {
                errorMessage.update(validateResult.errorMessage, cause)
            }
        }

        // Ready exactly when there is no error text; both null and an empty string count as no
        // error.
        errorMessage.subscribe { _, text, _ ->
            setReady(text.isNullOrEmpty())
        }

        // The icon is looked up once per onCreate through the injector for injectorKey; a null
        // result leaves icon as null, which the icon binding ignores.
        val iconConfig = InjectorRegistry.getInjector(injectorKey).iconProvider.provideIconOrNull(KeyedStyle(iconKey, null))
        icon.update(iconConfig, Cause.Presenter)

        // Initial readiness comes from validateSubmit on the current value, because errorMessage
        // starts as null and would otherwise read as ready.
        setReady(validator.validateSubmit(value.get()).isValid)
    }

    override fun onComplete(info: OnCompleteInfo) {
        val newValue = value.get()
        val validateResult = validator.complete(newValue)
        // A result is stored only when the value is valid and non-null; a forced completion with
        // invalid input stores nothing and leaves errorMessage as it was, while a non-forced one
        // shows the error.
        if (validateResult.isValid || info.isForce()) {
            if (newValue != null && validateResult.isValid) {
                addResultData(descriptionKey, newValue)
            }
        } else {
            errorMessage.update(validateResult.errorMessage, Cause.Presenter)
        }
    }

    override fun close() {
        // Tagging these updates with Cause.Strategy lets onClosingChanged keep them from being
        // reported back.
        closed.update(true, Cause.Strategy)
    }

    override fun open() {
        closed.update(false, Cause.Strategy)
    }

    override fun isClosed(): Boolean {
        return closed.get()
    }

    override fun onClosingChanged(changed: OnNonNullValueChanged<Boolean>): Subscription {
        // Changes made by the strategy itself are not reported back to it
        return closed.subscribe { oldValue, value, cause ->
            if (cause != Cause.Strategy) {
                changed.onChanged(oldValue, value)
            }
        }
    }
}
