/*
 * Serializable wrapper around one non-null Widget. equals, hashCode and toString all delegate to
 * that widget, so two wrappers are equal exactly when their widgets are.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * Предоставляет доступ к данным виджета.
 */

public class WidgetData implements Serializable {

    private Widget mWidget;

    public WidgetData(Widget widget) {
        // Rejecting null here lets equals and hashCode dereference mWidget without checks.
        Objects.requireNonNull(widget);
        mWidget = widget;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WidgetData)) return false;

        WidgetData that = (WidgetData) o;

        return mWidget.equals(that.mWidget);
    }

    public Widget getWidget() {
        return mWidget;
    }

    @Override
    public int hashCode() {
        return mWidget.hashCode();
    }

    @Override
    public String toString() {
        return "WidgetData{mWidget=" + mWidget + '}';
    }

}
