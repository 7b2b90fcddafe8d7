package app.workflow.presenter;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;


import app.efs.datewidget.DateWidgetView;

// The branch selects which kind of target receives the new value
// The date field's suggestion chips (3) are here; the other branches wait, unchanged, in
// wip/src/main/java/app/workflow/presenter/BranchedChangeListenerOutlines.java.
public final class BranchedChangeListener implements OnNonNullValueChanged {
    public final int branch;
    public final Object target;

    public BranchedChangeListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        // The branch decides how both target and newValue are cast.
        switch (this.branch) {
            case 3:
                ((DateWidgetView) this.target).pickerView.setMenuItems((List) newValue);
                break;
        }
    }
}
