/*
 * Builds the video track list for one track group. create first finds a pixel limit from the
 * viewport in the TrackSelector.Parameters held as owner. It then wraps every format of the group
 * in a VideoTrackInfo, flagged by whether the format stays within that limit. The int[] held as
 * state gives one support value per group, read at groupIndex. invoke only casts its argument to
 * AnalyticsListener.
 */
package app.analytics5;

import android.graphics.Point;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.input3.ValueListener;
import app.monthpicker.MonthPickerView;
import app.monthpicker.MonthPresenter;
import app.util.TextUtils2;

import com.google.common.collect.ImmutableList;


import mediasource.TrackGroup;
import inv.feature.auth.service.data.request.DeviceInfo;
import mediautil.ListenerGroup;

import trackselection.TrackSelector;

import java.util.List;

/**
 * Moved unchanged out of TrackSelectionAdapter (app/analytics5/TrackSelectionAdapter.java): every
 * role but the carousel's next page command (kind 3, onAction) and the suggest delete listener
 * (kind 4, accept) and the month field's typed text (kind 5, onValueChanged2), since no built or tab-root file
 * constructs them. Each goes back into TrackSelectionAdapter when its constructing screen comes in.
 *
 * Each method casts owner and state to its own types, so an instance only works through the
 * interface that matches what it was built with.
 */
public final class TrackSelectionAdapterOutlines implements ListenerGroup.ScrollListener, TrackSelector.TrackInfo.Factory {

    public final int kind;

    public final Object owner;

    public final Object state;

    public TrackSelectionAdapterOutlines(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final List create(int groupIndex, TrackGroup group, int[] supports) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.owner;
        int[] groupSupports = (int[]) this.state;
        com.google.common.collect.i_2<Integer> ordering = TrackSelector.ORDERING;
        int groupSupport = groupSupports[groupIndex];
        int maxWidth = parameters.viewportWidth;
        int maxHeight;
        int maxPixels;
        // A viewport side left at Integer.MAX_VALUE means there is no viewport limit. maxPixels
        // then stays at Integer.MAX_VALUE, and the second loop marks every track as within the
        // viewport.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < group.length; index++) {
                com.google.android.exoplayer2.n_2 format = group.formats[index];
                int width = format.q;
                // Formats with a non-positive width or height are skipped here, so they can never
                // set the limit.
                if (width > 0) {
                    int height = format.r;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // Swap the viewport when its orientation may follow the video's.
                        if (parameters.viewportOrientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                            // Example: a 1080x1920 portrait format in a 1920x1080 viewport has a
                            // different orientation, so the viewport is read as 1080 wide and 1920
                            // high.
                            viewportHeight = maxWidth;
                            viewportWidth = maxHeight;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        // Cross-multiplying compares the two aspect ratios without division. When
                        // scaledWidth >= scaledHeight, the format is at least as wide for its
                        // height as the viewport, so it fills the viewport width and its height is
                        // derived; otherwise the width is derived.
                        int scaledWidth = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            int sdk = DeviceInfo.sdkInt;
                            // (product + width - 1) / width rounds the derived side up. For a
                            // 1920x1080 format in a 1920x1080 viewport, both products are
                            // 2,073,600, which gives the point (1920, 1080).
                            point = new Point(viewportWidth, (scaledHeight + width - 1) / width);
                        } else {
                            int sdk = DeviceInfo.sdkInt;
                            point = new Point((scaledWidth + height - 1) / height, viewportHeight);
                        }
                        int pixelCount = width * height;
                        // maxPixels ends as the smallest pixel count among formats whose sides
                        // reach at least 98% of the fitted point. With the point (1920, 1080) the
                        // bounds are 1881 and 1058. A 1920x1080 format therefore sets maxPixels to
                        // 2,073,600, while a 1280x720 format does not count. If no format reaches
                        // the bounds, maxPixels stays at Integer.MAX_VALUE.
                        if (width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableList.b_2 emptyList = ImmutableList.b;
        ImmutableList.a_2 builder = new ImmutableList.a_2<>();
        for (int index = 0; index < group.length; index++) {
            com.google.android.exoplayer2.n_2 format = group.formats[index];
            int width = format.q;
            int height;
            int pixelCount;
            // A side of -1 gives a pixelCount of -1. Such a track counts as within the viewport
            // only when there is no limit.
            if (width != -1 && (height = format.r) != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            // Each entry keeps its index in the group and its own support value from supports,
            // while groupSupport is the same for every entry.
            builder.c(new TrackSelector.VideoTrackInfo(groupIndex, group, index, parameters, supports[index], groupSupport, withinViewport));
        }
        return builder.e();
    }


    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
