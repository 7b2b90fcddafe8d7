package inv.feature.instrument.overview.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the overview's about-company card, which builds them itself: the logo
 * ({@code secondaryView}) and the company name ({@code subtitleText}).
 */
public final class AboutCompanyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final TextView subtitleText;

  public AboutCompanyCardBinding(@NonNull LinearLayout rootView, @NonNull View secondaryView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
