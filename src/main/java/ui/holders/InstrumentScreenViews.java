/*
 * Holds the views of an instrument screen as one view binding rooted at the outer linear layout:
 * title, subtitle, chip group, marquee text, toolbar, content state and error views.
 */
package ui.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import content.ContentStateView;

import inv.design.view.text.MarqueeIntervalTextView;
import inv.feature.instrument.core.ui.InstrumentErrorView;

public final class InstrumentScreenViews implements ViewBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final ContentStateView contentState;

  public final InstrumentErrorView errorView;

  public final ChipGroup chipGroup;

  public final MarqueeIntervalTextView marqueeText;

  public final Toolbar toolbar;

  /**
   * Stores each view as passed; nothing is looked up or checked here, so the caller builds the
   * full set.
   */
  public InstrumentScreenViews(LinearLayout container, TextView titleText, ConstraintLayout contentLayout,
      TextView subtitleText, ContentStateView contentState, InstrumentErrorView errorView,
      ChipGroup chipGroup, MarqueeIntervalTextView marqueeText, Toolbar toolbar) {
    this.container = container;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.contentState = contentState;
    this.errorView = errorView;
    this.chipGroup = chipGroup;
    this.marqueeText = marqueeText;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    // Returning the container makes it the view a caller adds to a parent or sets as the screen's
    // content.
    return container;
  }
}
