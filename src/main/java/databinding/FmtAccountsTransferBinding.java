package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_accounts_transfer}.
 */
public final class FmtAccountsTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountResult;

  @NonNull
  public final View atMoney;

  @NonNull
  public final View btnContinue;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final View error;

  @NonNull
  public final View errorView;

  @NonNull
  public final ProgressBar operationProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView recipientAccountResult;

  @NonNull
  public final TextView recipientAccountsContainer;

  @NonNull
  public final TextView recipientAccountsIndicator;

  @NonNull
  public final ViewPager2 recipientAccountsPager;

  @NonNull
  public final EditText recipientMarketResult;

  @NonNull
  public final TextView recipientTitle;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView senderAccountResult;

  @NonNull
  public final TextView senderAccountTitle;

  @NonNull
  public final TextView senderAccountsContainer;

  @NonNull
  public final TextView senderAccountsIndicator;

  @NonNull
  public final ViewPager2 senderAccountsPager;

  @NonNull
  public final EditText senderMarketResult;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtAccountsTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView amountResult, @NonNull View atMoney, @NonNull View btnContinue, @NonNull LinearLayout content, @NonNull TextView currencyTitle, @NonNull View error, @NonNull View errorView, @NonNull ProgressBar operationProgress, @NonNull ProgressBar progress, @NonNull TextView recipientAccountResult, @NonNull TextView recipientAccountsContainer, @NonNull TextView recipientAccountsIndicator, @NonNull ViewPager2 recipientAccountsPager, @NonNull EditText recipientMarketResult, @NonNull TextView recipientTitle, @NonNull LinearLayout resultContainer, @NonNull TextView senderAccountResult, @NonNull TextView senderAccountTitle, @NonNull TextView senderAccountsContainer, @NonNull TextView senderAccountsIndicator, @NonNull ViewPager2 senderAccountsPager, @NonNull EditText senderMarketResult, @NonNull MaterialToolbar toolbar) {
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
  public static FmtAccountsTransferBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_accounts_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAccountsTransferBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.amount_result;
      TextView amountResult = ViewBindings.findChildViewById(rootView, id);
      if (amountResult == null) {
        break missingId;
      }

      id = R.id.at_money;
      View atMoney = ViewBindings.findChildViewById(rootView, id);
      if (atMoney == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currency_title;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.operation_progress;
      ProgressBar operationProgress = ViewBindings.findChildViewById(rootView, id);
      if (operationProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recipient_account_result;
      TextView recipientAccountResult = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountResult == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_container;
      TextView recipientAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsContainer == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_indicator;
      TextView recipientAccountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsIndicator == null) {
        break missingId;
      }

      id = R.id.recipient_accounts_pager;
      ViewPager2 recipientAccountsPager = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountsPager == null) {
        break missingId;
      }

      id = R.id.recipient_market_result;
      EditText recipientMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (recipientMarketResult == null) {
        break missingId;
      }

      id = R.id.recipient_title;
      TextView recipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientTitle == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.sender_account_result;
      TextView senderAccountResult = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountResult == null) {
        break missingId;
      }

      id = R.id.sender_account_title;
      TextView senderAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountTitle == null) {
        break missingId;
      }

      id = R.id.sender_accounts_container;
      TextView senderAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsContainer == null) {
        break missingId;
      }

      id = R.id.sender_accounts_indicator;
      TextView senderAccountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsIndicator == null) {
        break missingId;
      }

      id = R.id.sender_accounts_pager;
      ViewPager2 senderAccountsPager = ViewBindings.findChildViewById(rootView, id);
      if (senderAccountsPager == null) {
        break missingId;
      }

      id = R.id.sender_market_result;
      EditText senderMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (senderMarketResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtAccountsTransferBinding((LinearLayout) rootView, amountResult, atMoney, btnContinue, content, currencyTitle, error, errorView, operationProgress, progress, recipientAccountResult, recipientAccountsContainer, recipientAccountsIndicator, recipientAccountsPager, recipientMarketResult, recipientTitle, resultContainer, senderAccountResult, senderAccountTitle, senderAccountsContainer, senderAccountsIndicator, senderAccountsPager, senderMarketResult, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
