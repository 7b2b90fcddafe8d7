/*
 * Binds the fmt_accounts_topup layout to typed references: a toolbar, a ViewPager2 with a page
 * indicator and a FrameLayout, a RecyclerView, a Button, a TextView, a help view, two error views
 * and two included layouts. bind fetches each required view in alphabetical order of its id name
 * and wraps the two includes in their own bindings. Only when all thirteen ids resolve does it
 * call the private constructor. inflate builds the tree and passes it to bind, so both entry
 * points share the same checks, and the final public fields are read directly by callers.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import app.bindings.OperationProgressLayoutBinding;
import inv.coreui.view.DesignHelpView;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.filtering.databinding.FilterDialogProgressBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code fmt_accounts_topup}.
 */
public final class FmtAccountsTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountsContainer;

  @NonNull
  public final StretchPageIndicator accountsIndicator;

  /**
   * The pager and the indicator are only stored side by side; nothing here links them, so callers
   * must attach the indicator to the pager themselves.
   */
  @NonNull
  public final ViewPager2 accountsPager;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final DesignHelpView hint;

  /**
   * Holds a binding for an included layout rather than a view, so the views inside the include are
   * reached through it.
   */
  @NonNull
  public final OperationProgressLayoutBinding operationProgress;

  /**
   * Like operationProgress, this is a nested binding, built for the included layout found under
   * the progress id.
   */
  @NonNull
  public final FilterDialogProgressBinding progress;

  @NonNull
  public final RecyclerView rvCurrencies;

  @NonNull
  public final TextView titleCurrencies;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtAccountsTopupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout accountsContainer, @NonNull StretchPageIndicator accountsIndicator, @NonNull ViewPager2 accountsPager, @NonNull Button btnContinue, @NonNull LinearLayout content, @NonNull ErrorWithRefreshView error, @NonNull DesignErrorWithButtonView errorView, @NonNull DesignHelpView hint, @NonNull OperationProgressLayoutBinding operationProgress, @NonNull FilterDialogProgressBinding progress, @NonNull RecyclerView rvCurrencies, @NonNull TextView titleCurrencies, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.accountsIndicator = accountsIndicator;
    this.accountsPager = accountsPager;
    this.btnContinue = btnContinue;
    this.content = content;
    this.error = error;
    this.errorView = errorView;
    this.hint = hint;
    this.operationProgress = operationProgress;
    this.progress = progress;
    this.rvCurrencies = rvCurrencies;
    this.titleCurrencies = titleCurrencies;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAccountsTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAccountsTopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. addView below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_accounts_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAccountsTopupBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step sets id before its lookup, so whichever lookup returns null leaves id naming that
    // view. For example, a tree missing both hint and toolbar reports hint, because hint is
    // checked eighth and toolbar thirteenth.
    missingId: {
      id = R.id.accounts_container;
      FrameLayout accountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.accounts_indicator;
      StretchPageIndicator accountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountsIndicator == null) {
        break missingId;
      }

      id = R.id.accounts_pager;
      ViewPager2 accountsPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsPager == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hint;
      DesignHelpView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.operation_progress;
      View operationProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (operationProgressRoot == null) {
        break missingId;
      }
      // Only the presence of the include's root is checked here; the views inside it are left to
      // OperationProgressLayoutBinding.bind.
      OperationProgressLayoutBinding operationProgress = OperationProgressLayoutBinding.bind(operationProgressRoot);

      id = R.id.progress;
      View progressRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressRoot == null) {
        break missingId;
      }
      // This runs before rv_currencies and the later ids are checked. The progress binding is
      // therefore built even when a later lookup fails and bind throws.
      FilterDialogProgressBinding progress = FilterDialogProgressBinding.bind(progressRoot);

      id = R.id.rv_currencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }

      id = R.id.title_currencies;
      TextView titleCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrencies == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise ClassCastException is
      // thrown, even though every child was found.
      return new FmtAccountsTopupBinding((LinearLayout) rootView, accountsContainer, accountsIndicator, accountsPager, btnContinue, content, error, errorView, hint, operationProgress, progress, rvCurrencies, titleCurrencies, toolbar);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
