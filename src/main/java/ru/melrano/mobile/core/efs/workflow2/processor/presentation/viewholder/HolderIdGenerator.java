/*
 * Gives each presenter an id equal to its position in the list passed to the constructor.
 * getFakeId returns the last id assigned: for [a, b, c] it is 2, and for an empty list it stays 0.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public class HolderIdGenerator {
    private int mFakeId;
    private Map<WidgetPresenter, Integer> mCachedIds = new HashMap<>();

    public HolderIdGenerator(List<WidgetPresenter> presenters) {
        for (WidgetPresenter widgetPresenter : presenters) {
            // indexOf returns the first matching position, so equal presenters share the first
            // one's id.
            mFakeId = presenters.indexOf(widgetPresenter);
            mCachedIds.put(widgetPresenter, mFakeId);
        }
    }

    public int getFakeId() {
        return mFakeId;
    }

    public int getId(WidgetPresenter widgetPresenter) {
        // Returns null for an unknown presenter, and unboxing that null throws
        // NullPointerException.
        return mCachedIds.get(widgetPresenter);
    }
}
