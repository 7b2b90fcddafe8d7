/*
 * View binding for one instrument row: a ConstraintLayout root, title, subtitle and amount text
 * views, and a logo view with a badge. The constructor stores the five views in its parameter
 * order, and getRoot returns the layout; callers fill in text and logo through these fields.
 */
package ui.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * Строка с логотипом инструмента.
 *
 */
public final class LogoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  public LogoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull DesignInstrumentLogoWithBadgeView logoView, @NonNull TextView subtitleView,
      @NonNull TextView amountView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
