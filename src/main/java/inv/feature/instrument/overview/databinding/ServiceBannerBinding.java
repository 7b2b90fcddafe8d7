/*
 * Holds the views of the overview's service banner: an info part with a title, a description, an
 * icon and a clickable icon, and a timer part with a title and text. No lookup happens here;
 * whoever builds it passes every view to the constructor, so the fields are exactly what was
 * passed. There is no inflate or bind.
 */
package inv.feature.instrument.overview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code instrument_overview_fmt_service_banner}, inflated into the
 * overview's service banner view, which is the root; the view looks its children up itself.
 */
public final class ServiceBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoClickableIcon;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView timerTitle;

  @NonNull
  public final ConstraintLayout timerView;

  public ServiceBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoClickableIcon, @NonNull TextView infoDescription, @NonNull ImageView infoIcon, @NonNull TextView infoTitle, @NonNull ConstraintLayout infoView, @NonNull TextView timerText, @NonNull TextView timerTitle, @NonNull ConstraintLayout timerView) {
    this.rootView = rootView;
    this.infoClickableIcon = infoClickableIcon;
    this.infoDescription = infoDescription;
    this.infoIcon = infoIcon;
    this.infoTitle = infoTitle;
    this.infoView = infoView;
    this.timerText = timerText;
    this.timerTitle = timerTitle;
    this.timerView = timerView;
  }

  /**
   * Returns the root passed to the constructor, not infoView or timerView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
