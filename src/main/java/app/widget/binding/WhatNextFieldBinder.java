/*
 * Builds the presenter list for a "what next" widget: one pair that keys a new WhatNextPresenter
 * by the widget's first field id.
 */
package app.widget.binding;

import app.util.TextUtils2;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;
import whatnext.widget.WhatNextPresenter;

public final class WhatNextFieldBinder implements WidgetBinder {

    public WhatNextFieldBinder() {
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // getId is reached only when a field exists. A missing field or a null id falls back to
        // widgetData.toString(). For example, a field with id "next" gives the key "next".
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }
        // The result holds exactly one pair, and each call creates a new presenter.
        return CollectionsKt.listOf(new Pair<String, WidgetPresenter>(fieldId, new WhatNextPresenter()));
    }
}
