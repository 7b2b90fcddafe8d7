package ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset

import app.efs.factory.CardOrTimePresenterFactory
import app.efs.factory.CheckboxQuantityPresenterFactory
import app.efs.factory.DatePresenterFactory
import app.efs.factory.DecimalPresenterFactory
import app.efs.factory.DelegatingPresenterFactory
import app.efs.factory.FormatPresenterFactory
import app.efs.factory.MoneyPresenterFactory
import app.efs.factory.MultilinePresenterFactory
import app.efs.factory.PlainPresenterFactory
import app.efs.factory.ProtectedNumberPresenterFactory
import app.efs.factory.VatPresenterFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory

/**
 * Moved unchanged out of FieldSetFactories.invoke (ru/melrano/mobile/core/efs/workflow2/widgets/
 * impl/factory/fieldset/FieldSetFactories.kt): the body of its buildMap, the field set's field
 * factories by field type. Each factory's presenter (and the text format factory's input and
 * select presenters) still waits outside the build.
 * The lines go back into the buildMap as their factories compile: the widget processor binds each
 * presenter it creates, and a presenter without a binder fails there. The integer, e-mail and text
 * (input mode) entries are back, with the text field's binder and holders in TempReflectorFactory,
 * and so are the year and date entries (DatePresenterFactory variants 2 and 0), with those fields'
 * binders and holders; so is the decimal entry, with DecimalFieldViewBinder and its two views'
 * holders there, and the month entry of the text factory's map (a text field of format "month"),
 * with MonthPickerViewBinder; the checkbox entry (VatPresenterFactory over the checkbox and switch
 * formats), with the checkbox's binder (NoteViewBinder) and holder; and the snils entry of the text
 * factory's map (DecimalPresenterFactory variant 2, the masked text field), with ObservableViewBinder
 * and its two views' holders; and the money and rationalMoney entries of the text factory's map
 * (MoneyPresenterFactory variant 1, and variant 3 over it), with AmountViewBinder and its two views'
 * holders; and the quarter entry (DelegatingPresenterFactory over the resources) and the quarter
 * entry of the text factory's map (DatePresenterFactory variant 1), both widget.choose.FieldPresenter,
 * with FieldViewBinder and its two views' holders; and the datetime and vat entries of the text
 * factory's map (PlainPresenterFactory, shown read-only by FieldView through ActionViewBinder, and
 * VatPresenterFactory variant 1, on the text field's presenter and binder); and the time entries
 * (CheckboxQuantityPresenterFactory variant 2 in the text factory's map, CardOrTimePresenterFactory
 * variant 1 at top level), with DateViewBinder and its two views' holders, and the quantity entry of
 * that map (CheckboxQuantityPresenterFactory variant 1), with the quantity's AmountViewBinder and its
 * two views' holders. The card entry of that map (CardOrTimePresenterFactory variant 0) is back too
 * (session 24), with app.cardfield's FieldViewBinder and its two views' holders.
 * The decimal, formattedNumber, markdown, multiline and protected entries of the text factory's map
 * (MultilinePresenterFactory and ProtectedNumberPresenterFactory variants 0 and 1, DatePresenterFactory
 * variant 3) are back too, with the presenterFormatFactory that they and the integer entry take: each
 * gives the text field's input presenter for its format, with the text field's binder and holders.
 * The date and year entries of the text factory's map (MoneyPresenterFactory variants 0 and 2: the
 * date and year fields' presenters, with their binders and holders) are back too (session 24).
 * The month and select entries (FieldPresenterFactory variants 0 and 1) are back since session 24,
 * with MonthPickerViewBinder and SelectViewBinder and their views' holders. The multiselect entry
 * (FormatPresenterFactory over the factory's modelMapper and selectBottomSheetFactory) is back too
 * (session 24), with ReplenishmentViewBinder and its two views' holders.
 */
internal fun MutableMap<String, FieldSetTextWidgetPresenterFactory>.fieldFactoriesOutlines(
    dependencies: FieldSetTextWidgetPresenterFactoryImpl,
    extraFactories: Map<String, FieldSetTextWidgetPresenterFactory>,
) = with(dependencies) {
            // Duplicate keys in mapOf keep the last pair, so the order of this list matters too.
            val presenterFactories = mapOf<String, FieldSetTextWidgetPresenterFactory>(
                "integer" to DelegatingPresenterFactory(presenterFormatFactory),
            )
            // On a shared key presenter entries replace extra ones; this merged map goes only to
            // the text factory. (The "text" put, with the "email" entry of the map, is back in
            // FieldSetFactories; these entries join that map when their factories compile.)
}
