/*
 * Wraps the withdrawal screen's inflated layout so code reaches its views through typed fields
 * instead of repeated lookups. inflate creates the view tree and hands it to bind. bind finds each
 * required child by id, binds the two included layouts through their own binding classes, and
 * builds the object only when every view is present. A missing view stops the lookup at the first
 * absent id and throws with that id's resource name. All fields are final and set once, so a
 * binding reflects the tree it was built from.
 */
package app.bindings;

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

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.components.editable.AmountTextInputField;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.briritia.impl.presentation.view.SimpleTitleValueView;
import inv.feature.filtering.databinding.FilterDialogProgressBinding;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code fmt_accounts_withdraw}.
 */
public final class FmtAccountsWithdrawBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountsContainer;

  @NonNull
  public final StretchPageIndicator accountsIndicator;

  @NonNull
  public final ViewPager2 accountsPager;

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
  public final TextView debitAccountTitle;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  /**
   * Binding of the included progress layout, built from the view found at operation_progress
   * rather than kept as a plain view field.
   */
  @NonNull
  public final OperationProgressLayoutBinding operationProgress;

  /**
   * Binding class from another module for the view included at progress, built the same way.
   */
  @NonNull
  public final FilterDialogProgressBinding progress;

  /**
   * A ConstraintLayout Group has no content of its own; it applies visibility and similar changes
   * to the views it references.
   */
  @NonNull
  public final Group resultContainer;

  @NonNull
  public final SimpleTitleValueView senderAccountResult;

  @NonNull
  public final SimpleTitleValueView senderMarketResult;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final FrameLayout taxTextLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView withdrawMoneyDesc;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FmtAccountsWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountsContainer,
      @NonNull StretchPageIndicator accountsIndicator,
      @NonNull ViewPager2 accountsPager,
      @NonNull SimpleTitleValueView amountResult,
      @NonNull AmountTextInputField atMoney,
      @NonNull Button btnContinue,
      @NonNull NestedScrollView content,
      @NonNull TextView currencyTitle,
      @NonNull TextView debitAccountTitle,
      @NonNull ErrorWithRefreshView error,
      @NonNull DesignErrorWithButtonView errorView,
      @NonNull OperationProgressLayoutBinding operationProgress,
      @NonNull FilterDialogProgressBinding progress,
      @NonNull Group resultContainer,
      @NonNull SimpleTitleValueView senderAccountResult,
      @NonNull SimpleTitleValueView senderMarketResult,
      @NonNull TextView taxText,
      @NonNull FrameLayout taxTextLayout,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView withdrawMoneyDesc) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.accountsIndicator = accountsIndicator;
    this.accountsPager = accountsPager;
    this.amountResult = amountResult;
    this.atMoney = atMoney;
    this.btnContinue = btnContinue;
    this.content = content;
    this.currencyTitle = currencyTitle;
    this.debitAccountTitle = debitAccountTitle;
    this.error = error;
    this.errorView = errorView;
    this.operationProgress = operationProgress;
    this.progress = progress;
    this.resultContainer = resultContainer;
    this.senderAccountResult = senderAccountResult;
    this.senderMarketResult = senderMarketResult;
    this.taxText = taxText;
    this.taxTextLayout = taxTextLayout;
    this.toolbar = toolbar;
    this.withdrawMoneyDesc = withdrawMoneyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAccountsWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAccountsWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for the root that suit that container,
    // while false stops it attaching, so attaching happens only below and only when asked.
    View root = inflater.inflate(R.layout.fmt_accounts_withdraw, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FmtAccountsWithdrawBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id that was being looked
    // up.
    int id;
    // Each lookup sets id first, then breaks out of this labeled block on null; the code after the
    // block runs only on a break, because the block otherwise ends in a return. Lookups run in
    // field order, so with two views missing the exception names the earlier one.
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

      id = R.id.debit_account_title;
      TextView debitAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (debitAccountTitle == null) {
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
      View operationProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (operationProgressRoot == null) {
        break missingId;
      }
      // The nested binding is made only after its included root is found, so its bind gets a
      // non-null view; that bind casts the root to FrameLayout.
      OperationProgressLayoutBinding operationProgress = OperationProgressLayoutBinding.bind(operationProgressRoot);

      id = R.id.progress;
      View progressRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressRoot == null) {
        break missingId;
      }
      // Same pattern for the progress include, handed to that class's own bind.
      FilterDialogProgressBinding progress = FilterDialogProgressBinding.bind(progressRoot);

      id = R.id.result_container;
      Group resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.sender_account_result;
      SimpleTitleValueView senderAccountResult = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountResult == null) {
        break missingId;
      }

      id = R.id.sender_market_result;
      SimpleTitleValueView senderMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (senderMarketResult == null) {
        break missingId;
      }

      id = R.id.tax_text;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.tax_text_layout;
      FrameLayout taxTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxTextLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withdraw_money_desc;
      TextView withdrawMoneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoneyDesc == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded.
      return new FmtAccountsWithdrawBinding((LinearLayout) rootView, accountsContainer, accountsIndicator, accountsPager, amountResult, atMoney, btnContinue, content, currencyTitle, debitAccountTitle, error, errorView, operationProgress, progress, resultContainer, senderAccountResult, senderMarketResult, taxText, taxTextLayout, toolbar, withdrawMoneyDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing toolbar
    // is reported by the name of R.id.toolbar rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
