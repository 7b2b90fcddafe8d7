/*
 * Shows a placeholder for the text-input field by inflating a fixed internal layout into this
 * ConstraintLayout. It keeps references to the icon shimmer, the subtitle shimmer and the divider
 * so callers can hide any of them.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.melrano.investor.R;

public class DesignTextInputShimmerField extends ConstraintLayout {

    public final ShimmerLayout iconShimmer;
    public final ShimmerLayout subtitleShimmer;
    public final View dividerView;

    public DesignTextInputShimmerField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Attaching to this view means the inflated children become direct content of this layout.
        LayoutInflater.from(context).inflate(
                R.layout.ds_text_input_shimmer_field_internal,
                this,
                true
        );

        // The ids must exist in the inflated layout. Otherwise findViewById returns null and the
        // matching setter below throws.
        iconShimmer = findViewById(R.id.icon_shimmer);
        subtitleShimmer = findViewById(R.id.subtitle_shimmer);
        dividerView = findViewById(R.id.divider_view);
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setIconVisibility(int visibility) {
        iconShimmer.setVisibility(visibility);
    }

    public void setSubtitleVisibility(int visibility) {
        subtitleShimmer.setVisibility(visibility);
    }
}
