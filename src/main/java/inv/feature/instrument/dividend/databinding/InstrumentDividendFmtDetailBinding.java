/*
 * Binds the views of the dividend detail layout: inflate inflates the layout, may add it to a
 * parent, and hands the root to bind. bind looks up each required child by id and binds the two
 * included layouts through their own binding classes. It builds the binding only when all nine
 * views are present; otherwise it throws a NullPointerException naming the missing id.
 */
package inv.feature.instrument.dividend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.cell.DesignPropertyCell;
import inv.design.view.errors.ErrorWithRefreshView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_dividend_fmt_detail}.
 */
public final class InstrumentDividendFmtDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included calendar header layout, built by that layout's own bind.
   */
  @NonNull
  public final InstrumentDividendLayoutCalendarHeaderBinding calendarHeader;

  @NonNull
  public final RecyclerView calendarItems;

  @NonNull
  public final LinearLayout dividendsDetailContent;

  @NonNull
  public final DesignPropertyCell dlartDividendYield;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ErrorWithRefreshView errorView;

  @NonNull
  public final InstrumentDividendLayoutLoadingBinding loading;

  @NonNull
  public final TextView tvPostfix;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Private: instances come only from bind, which has already found every view.
   */
  private InstrumentDividendFmtDetailBinding(@NonNull LinearLayout rootView, @NonNull InstrumentDividendLayoutCalendarHeaderBinding calendarHeader, @NonNull RecyclerView calendarItems, @NonNull LinearLayout dividendsDetailContent, @NonNull DesignPropertyCell dlartDividendYield, @NonNull View emptyView, @NonNull ErrorWithRefreshView errorView, @NonNull InstrumentDividendLayoutLoadingBinding loading, @NonNull TextView tvPostfix, @NonNull TextView tvPrefix) {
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
    // No parent: the layout is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentDividendFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent with
    // a null parent throws a NullPointerException at addView.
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
    // Each lookup that fails breaks out of this labelled block with id still set to its id;
    // falling out of the block is the only way to reach the throw.
    missingId: {
      id = R.id.calendar_header;
      View calendarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeaderView == null) {
        break missingId;
      }
      // Binding the included layout looks up that layout's own children and may throw for one of
      // those instead.
      InstrumentDividendLayoutCalendarHeaderBinding calendarHeader = InstrumentDividendLayoutCalendarHeaderBinding.bind(calendarHeaderView);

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
      DesignPropertyCell dlartDividendYield = ViewBindings.findChildViewById(rootView, id);
      if (dlartDividendYield == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWithRefreshView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      // The included loading layout is found by its include id, then bound from that view below.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      InstrumentDividendLayoutLoadingBinding loading = InstrumentDividendLayoutLoadingBinding.bind(loadingView);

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

      // The cast assumes the layout's root is a LinearLayout; any other root fails with
      // ClassCastException.
      return new InstrumentDividendFmtDetailBinding((LinearLayout) rootView, calendarHeader, calendarItems, dividendsDetailContent, dlartDividendYield, emptyView, errorView, loading, tvPostfix, tvPrefix);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
