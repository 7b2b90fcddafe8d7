/*
 * Holds a checkable row's views: title, subtitle and description text, an icon inside a card, a
 * check image, and a barrier, which is a ConstraintLayout helper that aligns views against the
 * furthest edge of the views it references. It is built from views the caller already has; there
 * is no inflate or bind here.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout {@code profile_checkbox_view}, inflated into its ConstraintLayout host.
 */
public final class SpinnerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public SpinnerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView checkView, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull MaterialCardView iconContainer, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkView = checkView;
    this.desc = desc;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
