/*
 * Reacts to a string value change in one of three ways chosen by the type code given at
 * construction. Code 0 checks the new value against the balance of the selected reference and may
 * set an error on the source. Code 1 copies the new value into a read-only field's subtitle and
 * rebuilds its content description. Any other code re-binds a resource widget's icon. Target,
 * dependency and source arrive as loose types and each branch casts them, so a type code paired
 * with the wrong objects throws ClassCastException only once a change arrives.
 */
package efs.workflow.listeners

import app.efs.binding.ResourceSelectWidget
import app.efs.datewidget.DateFieldPresenter
import app.efs.datewidget.DateWidgetView2
import field.widget.ReadonlyTextFieldViewHolder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource
import workflow.widget.resource.ResourceWidgetView

internal class ValueChangedListener(
    private val target: Any,
    private val dependency: Any?,
    private val source: MutableValueProtocol,
    private val type: Int, // selects which listener variant runs
) : OnValueChanged<String> {

    override fun onChanged(oldValue: String?, newValue: String?) {
        when (type) {
            0 -> {
                val presenter = target as ValueProtocol
                // The applier supplies both the currency parser used for the comparison and the
                // error value written to the source.
                val dependencies = dependency as InputValidationStrategyApplier<*, *>
                val oldValue = oldValue as String?
                val newValue = newValue as String?

                (presenter as ReferencesProtocol).retrieveReference()?.references?.let { list ->
                    val item = list.find {
                        it.value == presenter.retrieveValue()
                    }

                    item?.let {
                        val oldBalance = it.getPropertyStrValue("balance")
                        val newBalance = newValue

                        // A missing balance or a null new value skips the comparison, so no error
                        // is set.
                        if (oldBalance != null && newBalance != null) {
                            val greater = (dependencies.currencyDependencies.parse(oldBalance) < dependencies.currencyDependencies.parse(
                                newBalance
                            ))

                            // For instance, with a parsed balance of 100 and a parsed new value of
                            // 150, 100 < 150 holds and the error is set; with the two reversed,
                            // nothing is touched.
                            if (greater) {
                                (this.source as MutableErrorProtocol).updateError(dependencies.errorProperty)
                            }
                        }
                    }
                }
            }
            1 -> {
                val target = target as DateWidgetView2
                val dependency = dependency as ReadonlyTextFieldViewHolder
                val presenter = source as DateFieldPresenter
                val oldValue = oldValue as String?
                val newValue = newValue as String?

                dependency.setSubtitleText(newValue)
                // Runs after setSubtitleText, so the description is rebuilt once the new text is in
                // place.
                DateWidgetView2.updateContentDescription(presenter, dependency.rootView)
            }
            // case 2 (else)
            else -> {
                val presenter = source as ResourceSelectWidget
                val dependency = dependency as EfsResource?
                val target = target as ResourceWidgetView
                val oldValue = oldValue as String?
                val newValue = newValue as String?

                // The icon again for the new style: its position and icon are the widget's, read
                // anew (bindIcon, as onBind shows it; a missing resource takes the widget's icon).
                target.bindIcon(dependency, presenter.iconPosition, presenter.resolveIcon())
            }
        }
    }
}
