package inv.workflow.widgets.impl.reflector

import androidx.activity.s_2
import app.amount.widget.AmountWidgetView
import app.amount.widget.DecimalFieldPresenter
import app.amount.widget.DecimalFieldView
import app.amount.widget.DecimalFieldViewBinder
import app.efs.datewidget.DateFieldPresenter
import app.efs.datewidget.DateWidgetView
import app.efs.datewidget.DateWidgetView2
import app.efs.datewidget.DateWidgetViewBinder
import app.efs.field.FieldView
import app.widget.binding.ActionViewBinder
import app.widget.binding.AmountViewHolderCreator
import app.widget.binding.ChooseValueFieldViewHolderCreatorAlt
import app.widget.binding.CheckableFieldViewHolderCreator
import app.widget.binding.FieldWidgetViewBinder
import app.widget.binding.NoteViewBinder
import app.workflow.checkbox.CheckboxFieldWidget
import app.workflow.checkbox.CheckboxView
import app.efs.widget.DescribedWidgetView
import app.efs.widget.InputWidgetViewBinder
import app.inn.ContentDescriptionWidgetView
import app.inn.MaskedTextPresenter
import app.inn.ObservableViewBinder
import app.inn.TextFieldWidgetView
import app.efs.widget.YearWidgetPresenter
import app.efs.widget.YearWidgetView
import app.monthpicker.MonthDescriptionView
import app.monthpicker.MonthPickerView
import app.monthpicker.MonthPickerViewBinder
import app.monthpicker.MonthPresenter
import app.widget.binding.DatePickerViewHolderCreator
import app.widget.binding.ReadonlyTextFieldViewHolderCreator
import app.widget.binding.SwitchViewHolderCreator
import app.widget.binding.SuggestTextFieldViewCreator
import app.widget.binding.TitleViewHolderCreator
import app.widget.field.SuggestTextFieldView
import app.widget.money.AmountViewBinder
import app.widget.money.AmountWidgetPresenter
import app.widget.money.MoneyFieldView
import app.widget.presenter2.SelectPresenter
import app.widget.presenter2.SelectViewBinder
import app.widget.presenter2.SelectWidgetView
import app.widget.presenter2.TitleWidgetView
import app.widget.time.DateAccessibilityView
import app.widget.time.DateViewBinder
import workflow.amount.widget.TitledWidgetView
import field.widget.ReadonlyTextFieldViewHolder
import ui.field.FieldWidgetPresenter
import ui.field.FieldWidgetView
import widget.input.InputWidgetPresenter
import widget.input.InputWidgetView
import widget.input.TextInputWidgetView
import widget.choose.ChooseOptionWidgetView
import widget.choose.FieldPresenter
import widget.choose.FieldViewBinder
import widget.choose.TextFieldView
import ru.melrano.mobile.core.efs.workflow2.processor.Reflector
import ru.melrano.mobile.core.efs.workflow2.processor.ReflectorBuilder
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflectorFactory
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.text.TextFieldViewBinder

public class TempReflectorFactory : WorkflowReflectorFactory {

    /**
     * Binders are keyed by presenter class and view holder creators by view class, so each key
     * maps to one entry.
     */
    private fun ReflectorBuilder.registerText() {
        viewBinders.put(InputWidgetPresenter::class.java, TextFieldViewBinder(s_2()))

        // InputWidgetView and TextInputWidgetView are separate keys: the first gets a read-only
        // holder, the second a suggest field.
        viewHolders.put(InputWidgetView::class.java, object : ViewHolderCreator<ReadonlyTextFieldViewHolder> {
            override fun createViewHolder(): ReadonlyTextFieldViewHolder {
                return ReadonlyTextFieldViewHolder()
            }

            // This class must match the type createViewHolder returns.
            override fun getViewHolderClass(): Class<ReadonlyTextFieldViewHolder> {
                return ReadonlyTextFieldViewHolder::class.java
            }
        })

        viewHolders.put(TextInputWidgetView::class.java, object : ViewHolderCreator<SuggestTextFieldView> {
            override fun createViewHolder(): SuggestTextFieldView {
                return SuggestTextFieldView()
            }

            override fun getViewHolderClass(): Class<SuggestTextFieldView> {
                return SuggestTextFieldView::class.java
            }
        })
    }

    /**
     * The field set's year field: its binder maps the read-only state to DescribedWidgetView (shown
     * as read-only text) or YearWidgetView (the masked input, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerYear() {
        viewBinders.put(YearWidgetPresenter::class.java, InputWidgetViewBinder())
        viewHolders.put(DescribedWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(YearWidgetView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's date field: its binder maps the read-only state to DateWidgetView2 (shown as
     * read-only text) or DateWidgetView (the masked input with its calendar, on the date holder).
     */
    private fun ReflectorBuilder.registerDate() {
        viewBinders.put(DateFieldPresenter::class.java, DateWidgetViewBinder())
        viewHolders.put(DateWidgetView2::class.java, DatePickerViewHolderCreator())
        viewHolders.put(DateWidgetView::class.java, SwitchViewHolderCreator())
    }

    /**
     * The field set's decimal field: its binder maps the read-only state to DecimalFieldView (shown
     * as read-only text) or AmountWidgetView (the decimal input, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerDecimal() {
        viewBinders.put(DecimalFieldPresenter::class.java, DecimalFieldViewBinder())
        viewHolders.put(DecimalFieldView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(AmountWidgetView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's month field: its binder maps the read-only state to MonthDescriptionView
     * (shown as read-only text) or MonthPickerView (the month input, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerMonth() {
        viewBinders.put(MonthPresenter::class.java, MonthPickerViewBinder())
        viewHolders.put(MonthDescriptionView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(MonthPickerView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's checkbox field (a checkbox-type field of format "checkbox"): its binder gives
     * CheckboxView, on the checkable field's holder.
     */
    private fun ReflectorBuilder.registerCheckbox() {
        viewBinders.put(CheckboxFieldWidget::class.java, NoteViewBinder<CheckboxFieldWidget>())
        viewHolders.put(CheckboxView::class.java, CheckableFieldViewHolderCreator())
        // A checkbox-type field with no format, or of format "switch", gets FieldWidgetPresenter,
        // shown by FieldWidgetView on the same holder.
        viewBinders.put(FieldWidgetPresenter::class.java, FieldWidgetViewBinder<FieldWidgetPresenter>())
        viewHolders.put(FieldWidgetView::class.java, CheckableFieldViewHolderCreator())
    }

    /**
     * The field set's masked text field (snils): its binder maps the read-only state to
     * ContentDescriptionWidgetView (shown as read-only text) or TextFieldWidgetView (the masked
     * input, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerMasked() {
        viewBinders.put(MaskedTextPresenter::class.java, ObservableViewBinder())
        viewHolders.put(ContentDescriptionWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(TextFieldWidgetView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's money field (a text field of format "money" or "rationalMoney"): its binder
     * maps the read-only state to the money AmountWidgetView (shown as a read-only row) or
     * MoneyFieldView (the amount input with its currency, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerMoney() {
        viewBinders.put(AmountWidgetPresenter::class.java, AmountViewBinder())
        viewHolders.put(app.widget.money.AmountWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(MoneyFieldView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's quarter field (a field of type "quarter", or a text field of format
     * "quarter"): its binder maps the read-only state to TextFieldView (shown as read-only text) or
     * ChooseOptionWidgetView (the year input with its quarter option, on the choose-option holder).
     */
    private fun ReflectorBuilder.registerQuarter() {
        viewBinders.put(FieldPresenter::class.java, FieldViewBinder())
        viewHolders.put(TextFieldView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(ChooseOptionWidgetView::class.java, TitleViewHolderCreator())
    }

    /**
     * The field set's datetime field (a text field of format "datetime"): its binder gives FieldView,
     * the date and time shown as read-only text, on the read-only text field's holder.
     */
    private fun ReflectorBuilder.registerDatetime() {
        viewBinders.put(app.efs.field.FieldPresenter::class.java, ActionViewBinder<app.efs.field.FieldPresenter>())
        viewHolders.put(FieldView::class.java, ReadonlyTextFieldViewHolderCreator())
    }

    /**
     * The field set's time field (a field of type "time", or a text field of format "time"): its
     * binder maps the read-only state to DateAccessibilityView (shown as read-only text) or
     * DateFieldView (the field whose action opens the time picker, on the choose-value holder).
     */
    private fun ReflectorBuilder.registerTime() {
        viewBinders.put(app.widget.time.DateFieldPresenter::class.java, DateViewBinder())
        viewHolders.put(DateAccessibilityView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(app.widget.time.DateFieldView::class.java, ChooseValueFieldViewHolderCreatorAlt())
    }

    /**
     * The field set's quantity field (a text field of format "quantity"): its binder maps the
     * read-only state to TitledWidgetView (shown as read-only text) or the quantity AmountWidgetView
     * (the counter input with its minus and plus buttons).
     */
    private fun ReflectorBuilder.registerQuantity() {
        viewBinders.put(workflow.amount.widget.AmountWidgetPresenter::class.java, workflow.amount.widget.AmountViewBinder())
        viewHolders.put(TitledWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(workflow.amount.widget.AmountWidgetView::class.java, AmountViewHolderCreator())
    }

    /**
     * The field set's card number (a text field of format "card"): its binder maps the read-only
     * state to app.cardfield's FieldWidgetView (shown as read-only text, grouped) or InputWidgetView
     * (the masked input, on the suggest field's holder).
     */
    private fun ReflectorBuilder.registerCard() {
        viewBinders.put(app.cardfield.FieldPresenter::class.java, app.cardfield.FieldViewBinder())
        viewHolders.put(app.cardfield.FieldWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(app.cardfield.InputWidgetView::class.java, SuggestTextFieldViewCreator())
    }

    /**
     * The field set's select field (a field of type "select"): its binder maps the read-only state
     * to SelectWidgetView (the chosen item's title shown as read-only text) or TitleWidgetView (the
     * field whose action opens the list of choices, on the choose-value holder).
     */
    private fun ReflectorBuilder.registerSelect() {
        viewBinders.put(SelectPresenter::class.java, SelectViewBinder())
        viewHolders.put(SelectWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(TitleWidgetView::class.java, ChooseValueFieldViewHolderCreatorAlt())
    }

    /**
     * The field set's multiselect field (a field of type "multiselect", SelectBottomSheetPresenter):
     * its binder maps the read-only state to ReplenishmentSimpleWidgetView (the chosen items' titles
     * as read-only text) or ReplenishmentWidgetView (the field whose action opens the sheet of
     * choices with its button, on the choose-value holder).
     */
    private fun ReflectorBuilder.registerMultiselect() {
        viewBinders.put(app.workflow.presentation.SelectBottomSheetPresenter::class.java, ui.replenishment.ReplenishmentViewBinder())
        viewHolders.put(ui.replenishment.ReplenishmentSimpleWidgetView::class.java, ReadonlyTextFieldViewHolderCreator())
        viewHolders.put(ui.replenishment.ReplenishmentWidgetView::class.java, ChooseValueFieldViewHolderCreatorAlt())
    }

    /**
     * The workflow screen's title widget (type "CoreTitle"): LabelWidgetBinder gives it one
     * EventFieldPresenter (its first field's title, description and style, and the widget's first
     * event), which TitleViewBinder shows as CoreTitleWidgetView on the header field's holder.
     */
    private fun ReflectorBuilder.registerTitle() {
        widgetPresenters["CoreTitle"] = app.widget.binding.LabelWidgetBinder()
        viewBinders.put(efs.widget.EventFieldPresenter::class.java, app.widget.binding.TitleViewBinder<efs.widget.EventFieldPresenter>())
        viewHolders.put(
            ru.melrano.mobile.core.efs.workflow2.widgets.impl.title.CoreTitleWidgetView::class.java,
            app.widget.binding.HeaderBasicFieldViewHolderCreator(),
        )
    }

    /**
     * The field set's resource select (a field of type "select" and format "resource"): its binder
     * maps the read-only state to ResourceWidgetView (the chosen resource shown in the read-only
     * product field) or ValueSelectWidgetView (the product field with its error and spacer).
     */
    private fun ReflectorBuilder.registerResource() {
        viewBinders.put(app.efs.binding.ResourceSelectWidget::class.java, workflow.widget.resource.ResourceViewBinder())
        viewHolders.put(workflow.widget.resource.ResourceWidgetView::class.java, app.widget.binding.ResourceFieldHolderCreator())
        viewHolders.put(workflow.widget.resource.ValueSelectWidgetView::class.java, app.widget.binding.SpacedResourceHolderCreator())
    }

    override fun createWorkflowReflector(): WorkflowReflector {
        // Each call builds a new reflector, running registerText again.
        return Reflector {
            registerText()
            registerYear()
            registerDate()
            registerDecimal()
            registerMonth()
            registerCheckbox()
            registerMasked()
            registerMoney()
            registerQuarter()
            registerDatetime()
            registerTime()
            registerQuantity()
            registerCard()
            registerSelect()
            registerMultiselect()
            registerTitle()
            registerResource()
        }
    }

}
