/*
 * A FrameLayout that inflates the given layout into itself and then reroutes children added to it
 * into the inner view with id widget_container, so added content lands inside the inflated frame.
 * Each addView overload falls back to adding the child directly to this layout when that inner
 * view is absent. The constructor also gives this view the fixed id corners_frame.
 */
package app.ui.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;

import kotlin.Unit;

import ru.melrano.investor.R;

/**
 * Обертка над контейнером
 */
public class ContainerFrameLayout extends FrameLayout {

    @Nullable
    public final ViewGroup container;

    public ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @LayoutRes  int layout) {
        super(context, attrs, defStyleAttr);

        // Inflation adds the layout's views through addView while container is still null, so they
        // go straight into this frame rather than being rerouted.
        LayoutInflater.from(context).inflate(layout, this);

        // Overrides any id from attrs, so every instance carries the same id.
        setId(R.id.corners_frame);
        // Looked up only after inflation; null when the layout has no widget_container, and then
        // every addView overload adds to this frame itself.
        container = findViewById(R.id.widget_container);
    }

    @Override
    public final void addView(final View child) {
        // The lambda returns Unit, so the Optional is non-empty only when container exists; an
        // absent container maps to null, which marks the call as bypassed.
        final boolean isBypassed = Optional.ofNullable(container)
                .map(container -> {
                    container.addView(child);
                    return Unit.INSTANCE;
                })
                .orElse(null) == null;
        if (isBypassed) {
            super.addView(child);
        }
    }

    @Override
    public final void addView(final View child, final int index) {
        // Same routing as above; the index counts positions among container's children, not this
        // frame's.
        final boolean isBypassed = Optional.ofNullable(container)
                .map(container -> {
                    container.addView(child, index);
                    return Unit.INSTANCE;
                })
                .orElse(null) == null;
        if (isBypassed) {
            super.addView(child, index);
        }
    }

    @Override
    public final void addView(final View child, final ViewGroup.LayoutParams params) {
        // The given params are applied inside container, so they must suit container's own layout
        // type.
        final boolean isBypassed = Optional.ofNullable(container)
                .map(container -> {
                    container.addView(child, params);
                    return Unit.INSTANCE;
                })
                .orElse(null) == null;
        if (isBypassed) {
            super.addView(child, params);
        }
    }

    @Override
    public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        final boolean isBypassed = Optional.ofNullable(container)
                .map(container -> {
                    container.addView(child, index, params);
                    return Unit.INSTANCE;
                })
                .orElse(null) == null;
        if (isBypassed) {
            super.addView(child, index, params);
        }
    }

    @Override
    public final void addView(final View child, final int width, final int height) {
        // Width and height are handed to container, which builds default layout params from them.
        final boolean isBypassed = Optional.ofNullable(container)
                .map(container -> {
                    container.addView(child, width, height);
                    return Unit.INSTANCE;
                })
                .orElse(null) == null;
        if (isBypassed) {
            super.addView(child, width, height);
        }
    }
}
