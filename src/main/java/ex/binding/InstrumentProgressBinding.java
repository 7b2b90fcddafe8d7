/*
 * Keeps the overview progress bar's seven views as final fields, renamed from the constructor's
 * parameters; getRoot returns the private root view.
 */
package ex.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the overview's progress bar (instrument_overview_layout_progress), which
 * InstrumentProgressView inflates into itself and looks up.
 */
public final class InstrumentProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space afterSpace;

  @NonNull
  public final Space beforeSpace;

  @NonNull
  public final View rightPoint;

  @NonNull
  public final View rightBar;

  @NonNull
  public final View leftPoint;

  @NonNull
  public final View leftBar;

  @NonNull
  public final View barView;

  /**
   * Parameters map by side: progressEnd and its background dye become rightPoint and rightBar,
   * progressStart and its dye become leftPoint and leftBar, and progressTheBar becomes barView, so
   * swapping the start and end arguments swaps the sides.
   */
  public InstrumentProgressBinding(@NonNull View rootView, @NonNull Space progressAfter,
      @NonNull Space progressBefore, @NonNull View progressEnd,
      @NonNull View progressEndBackgroundDye, @NonNull View progressStart,
      @NonNull View progressStartBackgroundDye, @NonNull View progressTheBar) {
    this.rootView = rootView;
    this.afterSpace = progressAfter;
    this.beforeSpace = progressBefore;
    this.rightPoint = progressEnd;
    this.rightBar = progressEndBackgroundDye;
    this.leftPoint = progressStart;
    this.leftBar = progressStartBackgroundDye;
    this.barView = progressTheBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view passed in as rootView.
    return rootView;
  }
}
