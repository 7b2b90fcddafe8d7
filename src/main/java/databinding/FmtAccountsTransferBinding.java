/*
 * Binds the accounts transfer screen layout: a LinearLayout root holding a toolbar, an amount
 * input, a continue button, sender and recipient pagers with page indicators and containers,
 * result rows, two error views and two included progress layouts. The inflate overloads hand the
 * root to bind, which walks twenty-three ids in the order the fields are declared and stops at the
 * first missing one. Along the way it wraps the two included layouts in their own bindings. The
 * private constructor runs only after every lookup succeeds, so every field is set on any returned
 * instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.OperationProgressLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.components.editable.AmountTextInputField;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.briritia.impl.presentation.view.SimpleTitleValueView;
import inv.feature.filtering.databinding.FilterDialogProgressBinding;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code fmt_accounts_transfer}.
 */
public final class FmtAccountsTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTitleValueView amountResult;

  @NonNull
  public final AmountTextInputField atMoney;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  /**
   * Binding of an included layout, built from the view found under R.id.operation_progress rather
   * than kept as a plain view.
   */
  @NonNull
  public final OperationProgressLayoutBinding operationProgress;

  /**
   * Likewise, the binding of the included layout found under R.id.progress.
   */
  @NonNull
  public final FilterDialogProgressBinding progress;

  @NonNull
  public final SimpleTitleValueView recipientAccountResult;

  @NonNull
  public final FrameLayout recipientAccountsContainer;

  @NonNull
  public final StretchPageIndicator recipientAccountsIndicator;

  @NonNull
  public final ViewPager2 recipientAccountsPager;

  @NonNull
  public final SimpleTitleValueView recipientMarketResult;

  @NonNull
  public final TextView recipientTitle;

  /**
   * A ConstraintLayout Group, a helper that applies visibility to the views it references rather
   * than a parent of them.
   */
  @NonNull
  public final Group resultContainer;

  @NonNull
  public final SimpleTitleValueView senderAccountResult;

  @NonNull
  public final TextView senderAccountTitle;

  @NonNull
  public final FrameLayout senderAccountsContainer;

  @NonNull
  public final StretchPageIndicator senderAccountsIndicator;

  @NonNull
  public final ViewPager2 senderAccountsPager;

  @NonNull
  public final SimpleTitleValueView senderMarketResult;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtAccountsTransferBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTitleValueView amountResult,
      @NonNull AmountTextInputField atMoney,
      @NonNull Button btnContinue,
      @NonNull NestedScrollView content,
      @NonNull TextView currencyTitle,
      @NonNull ErrorWithRefreshView error,
      @NonNull DesignErrorWithButtonView errorView,
      @NonNull OperationProgressLayoutBinding operationProgress,
      @NonNull FilterDialogProgressBinding progress,
      @NonNull SimpleTitleValueView recipientAccountResult,
      @NonNull FrameLayout recipientAccountsContainer,
      @NonNull StretchPageIndicator recipientAccountsIndicator,
      @NonNull ViewPager2 recipientAccountsPager,
      @NonNull SimpleTitleValueView recipientMarketResult,
      @NonNull TextView recipientTitle,
      @NonNull Group resultContainer,
      @NonNull SimpleTitleValueView senderAccountResult,
      @NonNull TextView senderAccountTitle,
      @NonNull FrameLayout senderAccountsContainer,
      @NonNull StretchPageIndicator senderAccountsIndicator,
      @NonNull ViewPager2 senderAccountsPager,
      @NonNull SimpleTitleValueView senderMarketResult,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountResult = amountResult;
    this.atMoney = atMoney;
    this.btnContinue = btnContinue;
    this.content = content;
    this.currencyTitle = currencyTitle;
    this.error = error;
    this.errorView = errorView;
    this.operationProgress = operationProgress;
    this.progress = progress;
    this.recipientAccountResult = recipientAccountResult;
    this.recipientAccountsContainer = recipientAccountsContainer;
    this.recipientAccountsIndicator = recipientAccountsIndicator;
    this.recipientAccountsPager = recipientAccountsPager;
    this.recipientMarketResult = recipientMarketResult;
    this.recipientTitle = recipientTitle;
    this.resultContainer = resultContainer;
    this.senderAccountResult = senderAccountResult;
    this.senderAccountTitle = senderAccountTitle;
    this.senderAccountsContainer = senderAccountsContainer;
    this.senderAccountsIndicator = senderAccountsIndicator;
    this.senderAccountsPager = senderAccountsPager;
    this.senderMarketResult = senderMarketResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAccountsTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAccountsTransferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and the conditional addView
    // below attaches.
    View root = inflater.inflate(R.layout.fmt_accounts_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAccountsTransferBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view in the
    // exception.
    int id;
    missingId: {
      id = R.id.amount_result;
      SimpleTitleValueView amountResult = ViewBindings.findChildViewById(rootView, id);
      if (amountResult == null) {
        break missingId;
      }

      id = R.id.atMoney;
      AmountTextInputField atMoney = ViewBindings.findChildViewById(rootView, id);
      if (atMoney == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currency_title;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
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

      id = R.id.operation_progress;
      // The included layout's root carries the include's id, so it is found here as a plain View
      // and then handed to the nested binding.
      View operationProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (operationProgressRoot == null) {
        break missingId;
      }
      // Runs only after the included root was found, and any checks on that layout's own children
      // are left to that class's bind.
      OperationProgressLayoutBinding operationProgress = OperationProgressLayoutBinding.bind(operationProgressRoot);

      id = R.id.progress;
      View progressRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressRoot == null) {
        break missingId;
      }
      // Same pattern for the second included layout. It is bound before the remaining lookups, so
      // a missing recipient or sender view is reported only after both nested bindings were built.
      FilterDialogProgressBinding progress = FilterDialogProgressBinding.bind(progressRoot);

      id = R.id.recipient_account_result;
      SimpleTitleValueView recipientAccountResult = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountResult == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_container;
      FrameLayout recipientAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsContainer == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_indicator;
      StretchPageIndicator recipientAccountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsIndicator == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_pager;
      ViewPager2 recipientAccountsPager = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsPager == null) {
        break missingId;
      }

      id = R.id.recipient_market_result;
      SimpleTitleValueView recipientMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (recipientMarketResult == null) {
        break missingId;
      }

      id = R.id.recipient_title;
      TextView recipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientTitle == null) {
        break missingId;
      }

      id = R.id.result_container;
      // The Group is found like any view, since it has an id in the layout even though it draws
      // nothing.
      Group resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.sender_account_result;
      SimpleTitleValueView senderAccountResult = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountResult == null) {
        break missingId;
      }

      id = R.id.sender_account_title;
      TextView senderAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountTitle == null) {
        break missingId;
      }

      id = R.id.sender_accounts_container;
      FrameLayout senderAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsContainer == null) {
        break missingId;
      }

      id = R.id.sender_accounts_indicator;
      StretchPageIndicator senderAccountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsIndicator == null) {
        break missingId;
      }

      id = R.id.sender_accounts_pager;
      ViewPager2 senderAccountsPager = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsPager == null) {
        break missingId;
      }

      id = R.id.sender_market_result;
      SimpleTitleValueView senderMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (senderMarketResult == null) {
        break missingId;
      }

      // Last lookup, so reaching the constructor below means all twenty-three ids resolved.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other root gives ClassCastException.
      return new FmtAccountsTransferBinding((LinearLayout) rootView, amountResult, atMoney, btnContinue, content, currencyTitle, error, errorView, operationProgress, progress, recipientAccountResult, recipientAccountsContainer, recipientAccountsIndicator, recipientAccountsPager, recipientMarketResult, recipientTitle, resultContainer, senderAccountResult, senderAccountTitle, senderAccountsContainer, senderAccountsIndicator, senderAccountsPager, senderMarketResult, toolbar);
    }
    // Example: if every view through sender_market_result resolves but toolbar does not, id is
    // R.id.toolbar and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
