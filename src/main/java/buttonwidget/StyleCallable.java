/*
 * Returns the accept presenter's style string when called, giving AcceptViewBinder a deferred
 * source for it.
 */
package buttonwidget;

import java.util.concurrent.Callable;

public final class StyleCallable implements Callable<String> {
    public final AcceptWidgetPresenter presenter;

    public StyleCallable(final AcceptWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final String call() {
        return presenter.style;
    }
}
