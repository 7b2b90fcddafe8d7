package app.cell.view;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import work.WorkInfoMapper;
import dividend.DividendDataAdapter;
import utils.StringUtils2;
import utils.ValueConverter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.amount.widget.DecimalFieldPresenter;
import date.DateFieldPresenter;
import style.field.FieldStyleData;
import widget.input.InputWidgetView;
import widget.input.TextInputWidgetView;
import money.AmountWidgetPresenter;
import editable.seekbar.RangeSeekBarViewHolder;
import editable.seekbar.SeekBarFieldViewHolder;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import efs.validation.ValidateResult;

/**
 * Moved unchanged out of ValueDispatcher.onChanged (app/cell/view/ValueDispatcher.java): the cases 0 and default (case 8, the numeric slider's minimum text, is back since session 25),
 * whose targets still wait outside the build. They go back into that switch when those targets
 * join the build. (Case 1, the switch field's checked box, case 2, the decimal field's amount
 * change, and case 3, the money field's value listeners, are back, and so is case 7, the time field's
 * value check, since session 23.)
 * Case 4 (the quantity field's value to the presenter's value subscribers) is back (session 25, part
 * KND), as written; DividendDataAdapter gives its kind 15 (a whole number's digits).
 */
final class ValueDispatcherOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                FieldStyleData fieldStyleData = (FieldStyleData) obj;
                FieldStyleData fieldStyleData2 = (FieldStyleData) obj2;
                cellWidgetView.cell.setStyleState(fieldStyleData2);
                return;
            default:
                RangeSeekBarViewHolder rangeSeekBarViewHolder = (RangeSeekBarViewHolder) obj3;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                // A null or empty max text is ignored, so the previous label stays rather than
                // being cleared.
                if (StringUtils2.isNotEmpty(str10)) {
                    rangeSeekBarViewHolder.rangeField.setMaxValueText(str10);
                    return;
                }
                return;
        }
    }
}
