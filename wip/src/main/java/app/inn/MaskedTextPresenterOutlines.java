package app.inn;

import app.util.MultiplexCallback;

/**
 * Moved unchanged out of the MaskedTextPresenter constructor (app/inn/MaskedTextPresenter.java),
 * after validationState.update: the subscription that hands the field's read-only flag to the
 * presenter (MultiplexCallback kind 27 sets skipBlockCheck; that branch is written in
 * MultiplexCallback, which still waits outside the build with 131 census errors). Until it is
 * back, a read-only masked field submits its value like an editable one. It goes back when
 * MultiplexCallback compiles.
 */
final class MaskedTextPresenterOutlines {

    // In the constructor, as an instance of MaskedTextPresenter.
    void subscribeReadonly() {
        // validationState already holds the readonly flag before subscribing. It is pushed again
        // once valueHolder exists.
        changeTracker.add(validationState.subscribe(
                new MultiplexCallback(this, 27)
        ));
    }
}
