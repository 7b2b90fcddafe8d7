package app.workflow.presenter;

import app.widget.money.MoneyFieldView;
import app.widget.presenter2.SelectPresenter;
import app.workflow.presentation.SelectBottomSheetPresenter;
import solrinix.SuggestChipFilter;
import field.widget.ReadonlyTextFieldViewHolder;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import app.widget.input.NumericWidgetPresenter;

/**
 * One listener type serves several targets. The branch value decides how target and newValue are
 * cast, so a branch paired with the wrong target throws ClassCastException on the first change.
 *
 * The expandable field's state (branch 0), the money field's suggestion filter (branch 1), the select
 * field's branches (3, its value to the listen-action listeners; 4, the read-only select's spacer) and
 * the numeric slider's default minimum text (any other branch) are here.
 */
public final class ChangeDispatcher implements OnNonNullValueChanged {
    public final int branch;
    public final Object target;

    public ChangeDispatcher(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
    public final void onChanged(Object oldValue, Object newValue) {
        int branch = this.branch;
        Object target = this.target;
        switch (branch) {
            case 0: {
                ExpandableViewHolder holder = (ExpandableViewHolder) target;
                Boolean expandedValue = (Boolean) newValue;
                DesignExpandableField expandableField = holder.expandableField;
                // A null value counts as collapsed.
                boolean expanded = expandedValue == null ? false : expandedValue.booleanValue();
                // Переключаем только при расхождении состояния
                if (expandableField.expanded != expanded) {
                    // toggle() flips the current state, so calling it without the check above
                    // would invert a field that is already in the requested state.
                    expandableField.toggleExpanded();
                }
                return;
            }
            case 1: {
                MoneyFieldView view = (MoneyFieldView) target;
                view.chipGroup.setFilter((SuggestChipFilter) newValue);
                return;
            }
            case 2: {
                SelectBottomSheetPresenter presenter = (SelectBottomSheetPresenter) target;
                // Only false (the field reopened) opens the sheet again and true does nothing. A
                // null value throws on unboxing.
                if (!(Boolean) newValue) {
                    presenter.openSelectDialog();
                }
                return;
            }
            case 3: {
                SelectPresenter presenter = (SelectPresenter) target;
                presenter.listenHandler.updateValue((String) newValue);
                return;
            }
            case 4: {
                ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) target;
                holder.setSpacer((DesignSpacer) newValue);
                return;
            }
            // Any branch other than 0 to 4 lands here and is treated as the numeric widget case.
            default: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                String text = presenter.formatValue((Integer) newValue);
                presenter.defaultMinText.update(text);
                return;
            }
        }
    }
}
