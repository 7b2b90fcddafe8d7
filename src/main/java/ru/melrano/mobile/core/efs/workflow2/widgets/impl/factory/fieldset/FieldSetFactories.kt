/*
 * Builds the lookup from field type string to the presenter factory for field-set text widgets.
 * Every factory is created from the resources, string transformer, model mapper or bottom-sheet
 * factory held by the dependencies object, and several are keyed by their own type property. The
 * "checkbox" and "text" factories receive nested maps, so they dispatch further by type. The
 * result is layered so that entries built here take precedence over the base ones.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset

import app.efs.factory.CardOrTimePresenterFactory
import app.efs.factory.CheckboxQuantityPresenterFactory
import app.efs.factory.DatePresenterFactory
import app.efs.factory.DecimalPresenterFactory
import app.efs.factory.DelegatingPresenterFactory
import app.efs.factory.EmailPresenterFactory
import app.efs.factory.FieldPresenterFactory
import app.efs.factory.FormatPresenterFactory
import app.efs.factory.IntegerPresenterFactory
import app.efs.factory.MoneyPresenterFactory
import app.efs.factory.MultilinePresenterFactory
import app.efs.factory.ProtectedNumberPresenterFactory
import app.efs.factory.PlainPresenterFactory
import app.efs.factory.VatPresenterFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory

/**
 * baseFactories form the bottom layer of the result, while extraFactories only feed the map nested
 * inside the "text" factory.
 */
internal class FieldSetFactories(
    private val baseFactories: Map<String, FieldSetTextWidgetPresenterFactory>,
    private val dependencies: FieldSetTextWidgetPresenterFactoryImpl,
    private val extraFactories: Map<String, FieldSetTextWidgetPresenterFactory>
) : () -> Map<String, FieldSetTextWidgetPresenterFactory> {

    override fun invoke(): Map<String, FieldSetTextWidgetPresenterFactory> = with(dependencies) {
        // Within buildMap a later put under an existing key replaces the earlier factory, so put
        // order decides which one wins.
        val result = buildMap<String, FieldSetTextWidgetPresenterFactory> {
            // This sub-map goes only to the "checkbox" factory and is not exposed at top level.
            val checkboxFactories = mapOf<String, FieldSetTextWidgetPresenterFactory>(
                CheckboxQuantityPresenterFactory(resources, 0).let { it.type to it },
                "switch" to MultilinePresenterFactory(resources)
            )
            put("checkbox", VatPresenterFactory(resources, checkboxFactories))
            put("integer", IntegerPresenterFactory(resources, stringTransformer))
            DatePresenterFactory(resources, 0).let { put(it.type, it) }
            DecimalPresenterFactory(resources, 0).let { put(it.type, it) }
            FieldPresenterFactory(resources, 0).let { put(it.type, it) }
            put("multiselect", FormatPresenterFactory(resources, modelMapper, selectBottomSheetFactory))
            put("quarter", DelegatingPresenterFactory(resources))
            FieldPresenterFactory(resources, 1).let { put(it.type, it) }
            val presenterFormatFactory = FormatPresenterFactory(resources, stringTransformer)
            // One instance serves both under its own type and, wrapped, under "rationalMoney".
            val moneyFactory = MoneyPresenterFactory(resources, 1)
            // With mapOf a repeated key keeps the last pair, and this map is reachable only
            // through the "text" factory.
            val presenterFactories = mapOf<String, FieldSetTextWidgetPresenterFactory>(
                CardOrTimePresenterFactory(resources, 0).let { it.type to it },
                MoneyPresenterFactory(resources, 0).let { it.type to it },
                "datetime" to PlainPresenterFactory(),
                "email" to EmailPresenterFactory(resources, stringTransformer),
                MoneyPresenterFactory(resources, 2).let { it.type to it },
                "vat" to VatPresenterFactory(resources, stringTransformer),
                "rationalMoney" to MoneyPresenterFactory(moneyFactory),
                moneyFactory.type to moneyFactory,
                CheckboxQuantityPresenterFactory(resources, 2).let { it.type to it },
                DecimalPresenterFactory(resources, 2).let { it.type to it },
                DatePresenterFactory(resources, 1).let { it.type to it },
                CheckboxQuantityPresenterFactory(resources, 1).let { it.type to it },
                DecimalPresenterFactory(resources, 1).let { it.type to it },
                MultilinePresenterFactory(presenterFormatFactory, 0).let { it.type to it },
                ProtectedNumberPresenterFactory(presenterFormatFactory, 0).let { it.type to it },
                "integer" to DelegatingPresenterFactory(presenterFormatFactory),
                "markdown" to DatePresenterFactory(presenterFormatFactory),
                MultilinePresenterFactory(presenterFormatFactory, 1).let { it.type to it },
                ProtectedNumberPresenterFactory(presenterFormatFactory, 1).let { it.type to it },
            )
            // In extraFactories + presenterFactories the right side wins on equal keys, so extras
            // cannot replace the built-in nested entries.
            put("text", FormatPresenterFactory(resources, stringTransformer, extraFactories + presenterFactories))
            CardOrTimePresenterFactory(resources, 1).let { put(it.type, it) }
            DatePresenterFactory(resources, 2).let { put(it.type, it) }
        }
        // The same rule applies here: result overrides baseFactories for any shared type, so a
        // base "text" entry would be replaced by the one built above.
        baseFactories + result
    }
}
