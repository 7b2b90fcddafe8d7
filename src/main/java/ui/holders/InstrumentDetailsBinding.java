/*
 * Holds the views of the instrument details block together with the ConstraintLayout they sit in.
 * It has no inflate or bind of its own, so no lookup or missing-view check happens here, and
 * callers must find each view before constructing it.
 */
package ui.holders;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.feature.instrument.overview.presentation.view.AboutCompanyCardView;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

/**
 * View binding for layout {@code instrument_overview_layout_instrument_details}, inflated into
 * the instrument details view, which is the root and looks its children up itself.
 */
public final class InstrumentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AboutCompanyCardView aboutCompany;

  @NonNull
  public final TextView description;

  @NonNull
  public final DesignExpandableField descriptionToggle;

  @NonNull
  public final DesignLeftAndRightText exchange;

  @NonNull
  public final DesignHeaderBasicField header;

  @NonNull
  public final DesignLeftAndRightText isin;

  @NonNull
  public final DesignLeftAndRightText peculiar;

  @NonNull
  public final DesignLeftAndRightText schedule;

  /**
   * Stores each view it is given in the field with the same role, without checking any of them.
   * getRoot later returns whichever ConstraintLayout is passed here.
   */
  public InstrumentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AboutCompanyCardView aboutCompany, @NonNull TextView description, @NonNull DesignExpandableField descriptionToggle, @NonNull DesignLeftAndRightText exchange, @NonNull DesignHeaderBasicField header, @NonNull DesignLeftAndRightText isin, @NonNull DesignLeftAndRightText peculiar, @NonNull DesignLeftAndRightText schedule) {
    this.rootView = rootView;
    this.aboutCompany = aboutCompany;
    this.description = description;
    this.descriptionToggle = descriptionToggle;
    this.exchange = exchange;
    this.header = header;
    this.isin = isin;
    this.peculiar = peculiar;
    this.schedule = schedule;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which callers treat as the block's
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
