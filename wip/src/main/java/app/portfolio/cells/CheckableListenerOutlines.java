package app.portfolio.cells;

import app.workflow.checkbox.CheckboxFieldWidget;

/**
 * Moved unchanged out of CheckableListener (app/portfolio/cells/CheckableListener.java): the
 * default branch of its onCheckedChanged switch, for the workflow's checkbox widget, which waits
 * outside the build with the widget. It goes back into that switch when the widget joins the build.
 */
public final class CheckableListenerOutlines {

    public static void onCheckedChanged(Object target, int kind, boolean isChecked) {
        switch (kind) {
            default: {
                CheckboxFieldWidget component = (CheckboxFieldWidget)target;

                component.value.updateFromUI(isChecked);

                break;
            }
        }
    }
}
