/*
 * Routes a value change to one widget, presenter or view holder, picked by an id fixed at
 * construction. The changes cover styles, checkbox state, numbers, dates and seek bar labels.
 * onChanged casts target and both values to the types that id expects. Ids 0 to 8 have cases, and
 * any other id falls to the default, which treats target as a RangeSeekBarViewHolder. Several
 * presenter branches clear an error, validate, then push a string form of the value to their
 * listeners, so listeners see every value, valid or not.
 */
package app.cell.view;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import app.widget.time.DateFieldPresenter;
import app.convert.ValueConverter;
import app.util.DividendDataAdapter;
import app.widget.money.AmountWidgetPresenter;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import style.field.FieldStyleData;
import widget.input.InputWidgetView;
import widget.input.TextInputWidgetView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import efs.validation.ValidateResult;
import app.amount.widget.DecimalFieldPresenter;
import ui.field.FieldWidgetView;
import work.WorkInfoMapper;
import editable.seekbar.SeekBarFieldViewHolder;
import editable.seekbar.RangeSeekBarViewHolder;
import strings.StringUtils2;

/**
 * Forwards a value change to the widget selected by {@link #id}.
 */
public final class ValueDispatcher implements OnValueChanged {
    /**
     * Has to match the runtime type of target; a mismatch surfaces as ClassCastException inside
     * onChanged.
     */
    public final int id;
    public final Object target;

    public ValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        String str = null;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                FieldStyleData fieldStyleData = (FieldStyleData) obj;
                FieldStyleData fieldStyleData2 = (FieldStyleData) obj2;
                cellWidgetView.cell.setStyleState(fieldStyleData2);
                return;
            case 1:
                FieldWidgetView fieldWidgetView = (FieldWidgetView) obj3;
                Boolean bool2 = (Boolean) obj;
                Boolean bool3 = (Boolean) obj2;
                // A null new value unchecks the view, the same as false.
                fieldWidgetView.viewHolder.setChecked(bool3 != null && bool3.booleanValue());
                return;
            case 2:
                DecimalFieldPresenter decimalFieldPresenter = (DecimalFieldPresenter) obj3;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                // The error is cleared before the check, so applyCheckResult starts from an empty
                // state. The converted value is pushed afterwards regardless of the result.
                decimalFieldPresenter.error.update(null);
                decimalFieldPresenter.applyCheckResult(decimalFieldPresenter.checker.check(bigDecimal2));
                decimalFieldPresenter.listenHandler.updateValue((String) ValueConverter.convert(bigDecimal2, new WorkInfoMapper(10)));
                return;
            case 3:
                AmountWidgetPresenter amountWidgetPresenter = (AmountWidgetPresenter) obj3;
                BigDecimal bigDecimal3 = (BigDecimal) obj;
                BigDecimal bigDecimal4 = (BigDecimal) obj2;
                amountWidgetPresenter.valueListeners.updateValue((String) ValueConverter.convert(bigDecimal4, new DividendDataAdapter(13)));
                return;
            case 4:
                // Turns a BigInteger change into a string change for another listener held as
                // target. The old value goes through ValueConverter, while the new one is rendered
                // with toString or stays null, so 42 becomes "42".
                OnValueChanged onValueChanged = (OnValueChanged) obj3;
                BigInteger bigInteger = (BigInteger) obj;
                BigInteger bigInteger2 = (BigInteger) obj2;
                String str2 = (String) ValueConverter.convert(bigInteger, new DividendDataAdapter(15));
                if (bigInteger2 != null) {
                    str = bigInteger2.toString();
                }
                onValueChanged.onChanged(str2, str);
                return;
            case 5:
                TextInputWidgetView textInputWidgetView = (TextInputWidgetView) obj3;
                String str3 = (String) obj;
                String str4 = (String) obj2;
                ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setTitle(str4);
                // The title is set before updateContentDescription reads the view, so the
                // description includes the new title.
                textInputWidgetView.updateContentDescription(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).getView());
                return;
            case 6:
                InputWidgetView inputWidgetView = (InputWidgetView) obj3;
                String str5 = (String) obj;
                String str6 = (String) obj2;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).rootView.setContentDescription(str6);
                return;
            case 7:
                DateFieldPresenter dateFieldPresenter = (DateFieldPresenter) obj3;
                Date date = (Date) obj;
                Date date2 = (Date) obj2;
                // Ready is set true and the error cleared first, then overturned only if the
                // completion check fails. The formatted date is forwarded in both outcomes.
                dateFieldPresenter.error.update(null);
                dateFieldPresenter.setReady(true);
                ValidateResult check = dateFieldPresenter.completionChecker.check(date2);
                if (!check.isValid) {
                    dateFieldPresenter.error.update(check.errorMessage);
                    dateFieldPresenter.setReady(false);
                }
                dateFieldPresenter.valueListeners.updateValue(dateFieldPresenter.formatTime(date2));
                return;
            case 8:
                SeekBarFieldViewHolder seekBarFieldViewHolder = (SeekBarFieldViewHolder) obj3;
                String str7 = (String) obj;
                String str8 = (String) obj2;
                seekBarFieldViewHolder.seekBarField.setMinValueText(str8);
                return;
            default:
                RangeSeekBarViewHolder rangeSeekBarViewHolder = (RangeSeekBarViewHolder) obj3;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                // An empty maximum label is ignored and the previous text stays shown, whereas
                // case 8 sets the minimum label without any check.
                if (StringUtils2.isNotEmpty(str10)) {
                    rangeSeekBarViewHolder.rangeField.setMaxValueText(str10);
                    return;
                }
                return;
        }
    }
}
