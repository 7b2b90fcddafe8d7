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
  public final Space progressAfter;

  @NonNull
  public final Space progressBefore;

  @NonNull
  public final View progressEnd;

  @NonNull
  public final View progressEndBackgroundDye;

  @NonNull
  public final View progressStart;

  @NonNull
  public final View progressStartBackgroundDye;

  @NonNull
  public final View progressTheBar;

  public InstrumentProgressBinding(@NonNull View rootView, @NonNull Space progressAfter,
      @NonNull Space progressBefore, @NonNull View progressEnd,
      @NonNull View progressEndBackgroundDye, @NonNull View progressStart,
      @NonNull View progressStartBackgroundDye, @NonNull View progressTheBar) {
    this.rootView = rootView;
    this.progressAfter = progressAfter;
    this.progressBefore = progressBefore;
    this.progressEnd = progressEnd;
    this.progressEndBackgroundDye = progressEndBackgroundDye;
    this.progressStart = progressStart;
    this.progressStartBackgroundDye = progressStartBackgroundDye;
    this.progressTheBar = progressTheBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
