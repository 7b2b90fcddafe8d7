/*
 * Sends a checkbox change to one of two targets, chosen by kind. For kind 0 the target is a
 * CheckableCell: the change goes to the cell's analytics listener, picked by the ordinal of the
 * cell's type, and is then stored on the cell. Any other kind passes the new value to the value of
 * a CheckboxFieldWidget through updateFromUI.
 */
package app.portfolio.cells;

import inv.feature.portfolio.pref.impl.presentation.cell.CheckableCell;

import app.portfolio.analytics.ViewAnalyticsListener;
import app.workflow.checkbox.CheckboxFieldWidget;

import ru.pellalor.nova.components.editable.DesignCheckableField;


/**
 * Реализация интерфейса {@link ru.pellalor.nova.components.editable.DesignCheckableField.CheckChangeListener}
 *
 */
public final class CheckableListener implements DesignCheckableField.CheckChangeListener
{
    /**
     * Идентификатор типа листенера
     */
    public final int kind;

    /**
     * Компонент обратных запросов
     */
    public final Object target;


    /**
     * Конструктор листенера
     */
    public CheckableListener(Object target, int kind) {
        super();

        this.kind = kind;

        this.target = target;
    }

    @Override
    public void onCheckedChanged(int resId, boolean isChecked) {
        // kind 0 requires target to be a CheckableCell, otherwise the cast throws
        // ClassCastException. Any other kind is the workflow's checkbox widget (CheckboxFieldWidget).
        switch (kind) {
            case 0: {
                CheckableCell cell = (CheckableCell)target;

                int type = cell.getType().ordinal();

                ViewAnalyticsListener listener = cell.getAnalyticsListener();

                // Ordinals 0, 1 and 2 go to the sort, group and visibility callbacks. Any other
                // ordinal reports nothing but still reaches setChecked below. Reordering the
                // type's enum constants changes which callback fires.
                switch (type) {
                    case 0: {
                        listener.onSortChanged(isChecked);

                        break;
                    }
                    case 1: {
                        listener.onGroupChanged(isChecked);

                        break;
                    }
                    case 2: {
                        listener.onVisibilityChanged(isChecked);

                        break;
                    }
                }

                // Runs after the analytics call, so the listener is told of the change before the
                // cell's checked state is updated.
                cell.setChecked(isChecked);

                break;
            }
            default: {
                CheckboxFieldWidget component = (CheckboxFieldWidget)target;

                component.value.updateFromUI(isChecked);

                break;
            }
        }
    }
}
