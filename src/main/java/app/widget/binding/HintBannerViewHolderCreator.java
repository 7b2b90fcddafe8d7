/*
 * Declares HintBannerViewHolder from app.widget2 as its holder class and returns a new one from
 * each createViewHolder call; the order of the two methods has no effect.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget2.HintBannerViewHolder;

public final class HintBannerViewHolderCreator implements ViewHolderCreator {
    @Override
    public final WidgetViewHolder createViewHolder() {
        return new HintBannerViewHolder();
    }

    @Override
    public final Class<HintBannerViewHolder> getViewHolderClass() {
        return HintBannerViewHolder.class;
    }
}
