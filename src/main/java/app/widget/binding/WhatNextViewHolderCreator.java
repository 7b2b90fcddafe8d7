/*
 * Reports WhatNextViewHolder as its holder class and creates a new WhatNextViewHolder on each
 * createViewHolder call. The two methods have to name the same type.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import whatnext.widget.WhatNextViewHolder;

public final class WhatNextViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<WhatNextViewHolder> getViewHolderClass() {
        return WhatNextViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new WhatNextViewHolder();
    }

}
