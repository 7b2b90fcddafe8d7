/*
 * Reports ChooseOptionFieldHolder as its view holder class and creates instances of that type. If
 * the holder type changes, both methods must be edited together.
 */
package app.widget.binding;

import app.currency4.ChooseOptionFieldHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ChooseOptionFieldHolderCreator implements ViewHolderCreator {

    @Override
    public Class<ChooseOptionFieldHolder> getViewHolderClass() {
        return ChooseOptionFieldHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // Each call returns a new holder, with no caching or reuse between calls.
        return new ChooseOptionFieldHolder();
    }

}
