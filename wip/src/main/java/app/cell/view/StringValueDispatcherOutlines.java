package app.cell.view;

import app.workflow.checkbox.CheckboxView;

/**
 * Moved unchanged out of StringValueDispatcher (app/cell/view/StringValueDispatcher.java): the case 0 of its switch (case 5, the multiselect's description, since session 24; case 2, the checkbox's description, and case 4, the money field's title, are back),
 * whose targets (CellWidgetView, CheckboxView, MoneyFieldView) still wait outside the build. They go back into that switch when those compile.
 */
final class StringValueDispatcherOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                String str = (String) obj;
                String str2 = (String) obj2;
                cellWidgetView.cell.setPrimaryTalkBack(str2);
                return;
        }
    }
}
