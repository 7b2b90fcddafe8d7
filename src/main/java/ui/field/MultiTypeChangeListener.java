/*
 * Dispatches a value change by a kind fixed at construction, which decides how target and extra
 * are cast and what the change does. If the objects do not match the kind, the first change throws
 * ClassCastException, and a kind without a case does nothing. Kind 0 repeats the
 * validation-message branch of FieldWidgetView's onBind, kind 1 forwards formatted dates to
 * another listener, and kind 3 ignores the values and re-reads the presenter.
 */
package ui.field;

import androidx.annotation.Nullable;
import app.efs.checkable.CheckableFieldViewHolder;
import ru.melrano.investor.R;
import app.efs.datewidget.DateFieldPresenter;
import java.util.Date;
import app.efs.widget.YearWidgetView;
import app.efs.widget.YearWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.widget.money.AmountWidgetPresenter;
import style.field.IconConfig;
import style.field.IconProvider;
import app.widget.presenter2.TitleWidgetView;
import app.widget.presenter2.SelectPresenter;

// Shared listener; kind selects the target, the extra object and the behaviour.
// The checkable field's message (kind 0), the date field's min and max (kind 1), the money
// field's icon by style (kind 2), the year field's error (kind 4) and the select field's title
// (kind 3) are here; the other
// kinds wait, unchanged, in
// wip/src/main/java/ui/field/MultiTypeChangeListenerOutlines.java.
public final class MultiTypeChangeListener implements OnValueChanged {
    /**
     * Selects a case in onChanged; only 0 to 4 are handled.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiTypeChangeListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        switch (kind) {
            case 0:
                // For kind 0, target is the FieldWidgetView and extra is its presenter, and the
                // old value is not used.
                FieldWidgetView fieldView = (FieldWidgetView) this.target;
                FieldWidgetPresenter fieldPresenter = (FieldWidgetPresenter) this.extra;
                String oldString = (String) outOldValue;
                String newString = (String) outNewValue;
                if (newString != null) {
                    fieldView.viewHolder.setSubtitle(newString);
                } else {
                    CheckableFieldViewHolder viewHolder = fieldView.viewHolder;
                    String description = fieldPresenter.description;
                    // The colour order matches onBind: colorPrimary while focused, then a non-zero
                    // iconTint, then ds_iconSecondary.
                    viewHolder.setMessage((viewHolder.getView().hasFocus() ?
                            R.attr.colorPrimary : fieldView.iconTint == 0 ?
                            R.attr.ds_iconSecondary : fieldView.iconTint), description);

                }
                break;
            case 1:
                DateFieldPresenter datePresenter = (DateFieldPresenter)target;
                OnValueChanged changedListener = (OnValueChanged)extra;
                Date oldValue = (Date) outOldValue;
                Date newDate = (Date) outNewValue;
                // Both old and new dates go through DateFieldPresenter.formatDate before reaching
                // the wrapped listener, so it receives text instead of Date objects.
                String oldText = DateFieldPresenter.formatDate(oldValue);
                String newText = DateFieldPresenter.formatDate(newDate);
                changedListener.onChanged(oldText, newText);
                break;
            case 4:
                YearWidgetView yearView = (YearWidgetView)target;
                YearWidgetPresenter yearPresenter = (YearWidgetPresenter) extra;
                String oldValue2 = (String) outOldValue;
                String newValue2 = (String) outNewValue;
                // Non-null text is shown under the field as its error; null restores the field
                // description there.
                if (newValue2 != null) {
                    yearView.viewHolder.setHint(newValue2);
                } else {
                    yearView.viewHolder.setError(yearPresenter.field.getDescription());
                }
                break;
            case 2:
                AmountWidgetPresenter amountPresenter = (AmountWidgetPresenter)target;
                IconProvider iconProvider = (IconProvider)extra;
                String oldString2 = (String) outOldValue;
                String newString2 = (String) outNewValue;
                // Only the new style string is looked up, and the resulting icon config replaces
                // the presenter's icon value.
                IconConfig iconConfig = iconProvider.getIcon(newString2);
                amountPresenter.icon.update(iconConfig);
                break;
            case 3:
                TitleWidgetView titleView = (TitleWidgetView)target;
                SelectPresenter presenter = (SelectPresenter)extra;
                // The changed values are ignored, and the title is rebuilt from the presenter's
                // current state.
                titleView.updateTitle(presenter);
                break;
        }
    }
}
