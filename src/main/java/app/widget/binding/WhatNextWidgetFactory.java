/*
 * A Callable whose call() returns a new WhatNextView on every invocation. WhatNextViewBinder uses
 * it.
 */
package app.widget.binding;

import java.util.concurrent.Callable;
import whatnext.widget.WhatNextView;

public final class WhatNextWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new WhatNextView();
    }

}
