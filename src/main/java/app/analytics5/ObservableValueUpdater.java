/*
 * In h, text reaches the presenter's value only when the shared AtomicBoolean is true and the
 * presenter's suggest controller has no selection. The bl flag then picks between the given string
 * and null. The constructor's three objects are cast in h to DateWidgetView, AtomicBoolean and
 * DateFieldPresenter, so they must be passed as owner, flag and holder in that order.
 */
package app.analytics5;

import java.util.concurrent.atomic.AtomicBoolean;

import app.efs.datewidget.DateFieldPresenter;
import app.efs.datewidget.DateWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

/**
 * Passes text from the date widget into the presenter's observable value.
 * Its other role (fb.m_2.a_2, an analytics callback whose types exist nowhere) waits in
 * wip/src/main/java/app/analytics5/ObservableValueUpdaterOutlines.java.
 */
public final class ObservableValueUpdater
implements re1.b_2 {
    public final Object flag;
    public final Object holder;
    public final Object owner;

    public ObservableValueUpdater(Object owner, Object flag, Object holder) {
        this.owner = owner;
        this.flag = flag;
        this.holder = holder;
    }

    @Override
    public final void h(String string, boolean bl) {
        DateWidgetView dateWidgetView = (DateWidgetView)this.owner;
        AtomicBoolean atomicBoolean = (AtomicBoolean)this.flag;
        DateFieldPresenter dateFieldPresenter = (DateFieldPresenter)this.holder;
        dateWidgetView.getClass();
        if (atomicBoolean.get() && !dateFieldPresenter.suggestController.hasSelection) {
            ObservableValue<String> observableValue = dateFieldPresenter.value;
            // A false bl clears the value even when text is given, so h("abc", false) stores null
            // while h("abc", true) stores "abc".
            if (!bl) {
                observableValue.updateFromUI(null);
            } else {
                observableValue.updateFromUI(string);
            }
        }
    }
}
