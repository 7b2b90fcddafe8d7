/*
 * Holds one inflated onboarding page for RecyclerView, keeping its root as pageView so code that
 * is given the holder can reach the page and its context.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class OnboardingPageViewHolder extends RecyclerView.ViewHolder {
    public final View pageView;

    public OnboardingPageViewHolder(View view) {
        super(view);
        this.pageView = view;
        view.findViewById(R.id.dof_gradient_background);
        ImageView imageView = (ImageView) this.pageView.findViewById(R.id.dof_ill_image_view);
        TextView titleView = (TextView) this.pageView.findViewById(R.id.dof_title_text_view);
        TextView subtitleView = (TextView) this.pageView.findViewById(R.id.dof_subtitle_text_view);
    }
}
