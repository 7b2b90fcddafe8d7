/*
 * Routes a change of a subtitle, hint, icon style or description to one widget or view holder,
 * picked by an id fixed at construction. Subscribers pass themselves as target together with their
 * id. onChanged casts target and both values to the types its branch expects and applies the new
 * value. Ids without a case, including 4 and anything above 7, return without effect.
 */
package app.cell.view;

import java.math.BigDecimal;

import app.workflow.checkbox.CheckboxView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import radio.group.RadioGroupViewHolder;
import ui.common.CharSequenceUtilsKt;
import widget.input.InputWidgetView;
import widget.input.TextInputWidgetView;
import workflow.widget.resource.ResourceFieldHolder;
import workflow.widget.resource.ResourceWidgetView;
import workflow.widget.resource.ValueSelectWidgetView;
import style.field.FieldStyleData;
import strings.StringUtils2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Forwards a subtitle, hint or style change to the widget selected by {@link #id}.
 */
public final class HintValueDispatcher implements OnValueChanged {
    /**
     * Must agree with the runtime type of target, since each branch casts it without checking.
     */
    public final int id;
    public final Object target;

    public HintValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        Object obj3 = this.target;
        switch (i) {
            // The other kinds wait in wip (HintValueDispatcherOutlines) until their targets compile.
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                String str = (String) obj;
                String str2 = (String) obj2;
                cellWidgetView.cell.setSubtitle(str2);
                return;
            case 1:
                CheckboxView checkboxView = (CheckboxView) obj3;
                FieldStyleData fieldStyleData = (FieldStyleData) obj;
                FieldStyleData fieldStyleData2 = (FieldStyleData) obj2;
                // A null style is ignored, so the last icon model stays.
                if (fieldStyleData2 != null) {
                    checkboxView.viewHolder.setIconModel(fieldStyleData2);
                }
                return;
            case 2:
                TextInputWidgetView textInputWidgetView = (TextInputWidgetView) obj3;
                String str3 = (String) obj;
                String str4 = (String) obj2;
                ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setSubtitle(str4);
                // The subtitle is set before updateContentDescription reads the holder's view, so
                // the description is rebuilt from the new text.
                textInputWidgetView.updateContentDescription(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).getView());
                return;
            case 3:
                InputWidgetView inputWidgetView = (InputWidgetView) obj3;
                String str5 = (String) obj;
                String str6 = (String) obj2;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).textField.setSubtitleTextContentDescription(str6);
                return;
            case 5:
                RadioGroupViewHolder radioGroupViewHolder = (RadioGroupViewHolder) obj3;
                String str7 = (String) obj;
                String str8 = (String) obj2;
                // The banner's visibility is switched by whether the hint is non-null and
                // non-empty. The text is set in both cases, so a null or empty hint is still
                // written to the banner.
                if (CharSequenceUtilsKt.isNotEmptyOrNull(str8)) {
                    radioGroupViewHolder.hintBanner.setVisibility(0);
                } else {
                    radioGroupViewHolder.hintBanner.setVisibility(8);
                }
                radioGroupViewHolder.hintBanner.setSubtitleText(str8);
                return;
            case 6:
                ResourceWidgetView resourceWidgetView = (ResourceWidgetView) obj3;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                ResourceFieldHolder resourceFieldHolder = resourceWidgetView.viewHolder;
                // With a non-empty hint the text is set along with the visibility. With null or
                // empty, only the visibility changes and the previous text stays in the field.
                if (str10 != null && StringUtils2.isNotEmpty(str10)) {
                    resourceFieldHolder.productField.setHintTextVisibility(0);
                    resourceFieldHolder.productField.setHintText(str10);
                    return;
                }
                resourceFieldHolder.productField.setHintTextVisibility(8);
                return;
            // ValueSelectWidgetView's later description: its holder shows the description as the
            // field's subtitle (bindSubtitle, as applyState does). Stands as case 7, the id that
            // view subscribes with, while id 4 waits in the Outlines:
            // the default would cast it.
            case 7:
                ValueSelectWidgetView valueSelectWidgetView = (ValueSelectWidgetView) obj3;
                String str11 = (String) obj;
                String str12 = (String) obj2;
                valueSelectWidgetView.viewHolder.bindSubtitle(str12);
                return;
        }
    }
}
