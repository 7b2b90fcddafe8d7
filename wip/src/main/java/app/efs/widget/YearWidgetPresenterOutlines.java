package app.efs.widget;

import callbacks.SwitchCallback;

/**
 * Moved unchanged out of YearWidgetPresenter's constructor (app/efs/widget/YearWidgetPresenter.java):
 * the observer that it put on its read-only state (validationState, now an RxJava SingleSubject as
 * the text field's holder is). callbacks.SwitchCallback exists nowhere, and nothing tells what its
 * kind 25 does; the presenter reads field.isReadonly() itself wherever it needs it, and the view
 * binder maps the state to the editable or read-only view. It goes back when SwitchCallback is found.
 */
final class YearWidgetPresenterOutlines {

    YearWidgetPresenterOutlines(YearWidgetPresenter presenter) {
        disposables.add(validationState.observe(new SwitchCallback(this, 25)));
    }
}
