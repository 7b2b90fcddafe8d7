package inv.feature.instrument.dividend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_dividend_fmt_detail}.
 */
public final class InstrumentDividendFmtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a inv.feature.instrument.core.ui.CalendarPaymentView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout calendarHeader;

  @NonNull
  public final RecyclerView calendarItems;

  @NonNull
  public final LinearLayout dividendsDetailContent;

  @NonNull
  public final View dlartDividendYield;

  @NonNull
  public final View emptyView;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvPostfix;

  @NonNull
  public final TextView tvPrefix;

  private InstrumentDividendFmtDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout calendarHeader, @NonNull RecyclerView calendarItems, @NonNull LinearLayout dividendsDetailContent, @NonNull View dlartDividendYield, @NonNull View emptyView, @NonNull LinearLayout errorView, @NonNull ProgressBar loading, @NonNull TextView tvPostfix, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.calendarItems = calendarItems;
    this.dividendsDetailContent = dividendsDetailContent;
    this.dlartDividendYield = dlartDividendYield;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loading = loading;
    this.tvPostfix = tvPostfix;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentDividendFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentDividendFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_dividend_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentDividendFmtDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.calendar_header;
      ConstraintLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendar_items;
      RecyclerView calendarItems = ViewBindings.findChildViewById(rootView, id);
      if (calendarItems == null) {
        break missingId;
      }

      id = R.id.dividends_detail_content;
      LinearLayout dividendsDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (dividendsDetailContent == null) {
        break missingId;
      }

      id = R.id.dlart_dividend_yield;
      View dlartDividendYield = ViewBindings.findChildViewById(rootView, id);
      if (dlartDividendYield == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_postfix;
      TextView tvPostfix = ViewBindings.findChildViewById(rootView, id);
      if (tvPostfix == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      return new InstrumentDividendFmtDetailBinding((LinearLayout) rootView, calendarHeader, calendarItems, dividendsDetailContent, dlartDividendYield, emptyView, errorView, loading, tvPostfix, tvPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
