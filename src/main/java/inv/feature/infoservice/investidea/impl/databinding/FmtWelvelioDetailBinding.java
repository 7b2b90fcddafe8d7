/*
 * Binds layout fmt_welvelio_detail, the idea detail screen: a collapsing app bar, an action
 * button, an original button, an error view, a market data list, a scroll view, and text views for
 * author, date, text, title and updated date, under a LinearLayout root. Both inflate overloads
 * pass the new tree to bind. bind looks up all eleven views in field order and creates the binding
 * only when each one is found; the first view that is missing aborts the lookup with a
 * NullPointerException.
 */
package inv.feature.infoservice.investidea.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_welvelio_detail}.
 */
public final class FmtWelvelioDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnOriginal;

  @NonNull
  public final DesignErrorWithButtonView error;

  @NonNull
  public final RecyclerView rvMarketData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatedDate;

  /**
   * Takes the root and the eleven views in the same order bind finds them. Only bind calls it, so
   * none of the arguments is null.
   */
  private FmtWelvelioDetailBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull Button btnAction, @NonNull Button btnOriginal, @NonNull DesignErrorWithButtonView error, @NonNull RecyclerView rvMarketData, @NonNull NestedScrollView scrollView, @NonNull TextView tvAuthor, @NonNull TextView tvDate, @NonNull TextView tvText, @NonNull TextView tvTitle, @NonNull TextView tvUpdatedDate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.btnOriginal = btnOriginal;
    this.error = error;
    this.rvMarketData = rvMarketData;
    this.scrollView = scrollView;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUpdatedDate = tvUpdatedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtWelvelioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtWelvelioDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToParent is handled by the addView below, not
    // by the inflater. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fmt_welvelio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtWelvelioDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labeled block does the work of a sequence of early exits. Each lookup writes its id
    // first, so a missing view leaves id pointing at itself; e.g. if rv_market_data is absent,
    // scroll_view and the text views are never looked up.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_original;
      Button btnOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.error;
      DesignErrorWithButtonView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rv_market_data;
      RecyclerView rvMarketData = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketData == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The five text views are checked last. A missing tv_author is reported only when every view
      // before it was found.
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_updated_date;
      TextView tvUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root view to be a
      // LinearLayout.
      return new FmtWelvelioDetailBinding((LinearLayout) rootView, appBar, btnAction, btnOriginal, error, rvMarketData, scrollView, tvAuthor, tvDate, tvText, tvTitle, tvUpdatedDate);
    }
    // The message gives the full resource name of the first id not found, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
