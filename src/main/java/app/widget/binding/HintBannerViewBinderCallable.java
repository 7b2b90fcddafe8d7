/*
 * Builds a new HintBannerView on each call, with no inputs and no state kept between calls.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner.HintBannerView;

public final class HintBannerViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() {
        return new HintBannerView();
    }
}
