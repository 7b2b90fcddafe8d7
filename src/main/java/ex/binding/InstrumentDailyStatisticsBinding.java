/*
 * Holds the day statistics block's twelve views as final fields set once by the constructor; it
 * looks up and inflates nothing itself, and the root view stays private, reached only through
 * getRoot.
 */
package ex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.header.DesignSectionHeader;
import inv.feature.instrument.overview.presentation.view.InstrumentProgressView;

/**
 * The views of the overview's day statistics block (instrument_overview_layout_daily_statistics),
 * which InstrumentDailyStatisticsView inflates into itself and looks up.
 */
public final class InstrumentDailyStatisticsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DesignSectionHeader titleView;

  /**
   * A plain View, not the progress view itself.
   */
  @NonNull
  public final View progressContainer;

  @NonNull
  public final TextView firstValueView;

  @NonNull
  public final View firstDivider;

  /**
   * An InstrumentProgressView, which inflates InstrumentProgressBinding for its own inner views.
   */
  @NonNull
  public final InstrumentProgressView progressView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView secondValueView;

  @NonNull
  public final TextView openingView;

  @NonNull
  public final TextView closingView;

  @NonNull
  public final TextView averageView;

  @NonNull
  public final TextView volumeView;

  /**
   * Each argument is stored in the field of the same name, so a caller has to find all twelve
   * views first; the NonNull marks are hints, and no null check runs here.
   */
  public InstrumentDailyStatisticsBinding(@NonNull View rootView, @NonNull DesignSectionHeader titleView,
      @NonNull View progressContainer, @NonNull TextView firstValueView, @NonNull View firstDivider,
      @NonNull InstrumentProgressView progressView, @NonNull View secondDivider,
      @NonNull TextView secondValueView, @NonNull TextView openingView, @NonNull TextView closingView,
      @NonNull TextView averageView, @NonNull TextView volumeView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressContainer = progressContainer;
    this.firstValueView = firstValueView;
    this.firstDivider = firstDivider;
    this.progressView = progressView;
    this.secondDivider = secondDivider;
    this.secondValueView = secondValueView;
    this.openingView = openingView;
    this.closingView = closingView;
    this.averageView = averageView;
    this.volumeView = volumeView;
  }

  /**
   * Returns exactly the view passed in as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
