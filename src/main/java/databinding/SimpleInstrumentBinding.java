/*
 * Holds the views of one instrument cell under a ConstraintLayout root: a divider, four TextViews
 * and a logo with a badge. It has no inflate or bind, so the caller finds each view and passes it
 * in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * View binding for layout {@code feed_composite_instrument_simple_cell}; SimpleInstrumentCell looks
 * the views up and hands them in.
 */
public final class SimpleInstrumentBinding implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  /**
   * rootView comes sixth, not first, in this parameter list. The four TextView arguments share a
   * type, so swapping two of them compiles without any error.
   */
  public SimpleInstrumentBinding(@NonNull View divider, @NonNull TextView additionalInfo, @NonNull TextView info, @NonNull TextView label, @NonNull TextView title, @NonNull ConstraintLayout rootView, @NonNull DesignInstrumentLogoWithBadgeView logo) {
    this.divider = divider;
    this.additionalInfo = additionalInfo;
    this.info = info;
    this.label = label;
    this.title = title;
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
