package inv.feature.corpactionsmeeting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_actions_account_selection}.
 */
public final class CorpActionsAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountsBlock;

  @NonNull
  public final RecyclerView accountsPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView effect;

  @NonNull
  public final View error;

  @NonNull
  public final LinearLayout errorDetailLayout;

  @NonNull
  public final TextView infoHint;

  @NonNull
  public final View insets;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final View pageIndicator;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private CorpActionsAccountSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView accountsBlock, @NonNull RecyclerView accountsPager, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonsContainer, @NonNull MaterialButton continueButton, @NonNull TextView effect, @NonNull View error, @NonNull LinearLayout errorDetailLayout, @NonNull TextView infoHint, @NonNull View insets, @NonNull NestedScrollView nestedScroll, @NonNull View pageIndicator, @NonNull ProgressBar progress, @NonNull ShimmerFrameLayout shimmerContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountsBlock = accountsBlock;
    this.accountsPager = accountsPager;
    this.appBarLayout = appBarLayout;
    this.buttonsContainer = buttonsContainer;
    this.continueButton = continueButton;
    this.effect = effect;
    this.error = error;
    this.errorDetailLayout = errorDetailLayout;
    this.infoHint = infoHint;
    this.insets = insets;
    this.nestedScroll = nestedScroll;
    this.pageIndicator = pageIndicator;
    this.progress = progress;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpActionsAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorpActionsAccountSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.corp_actions_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorpActionsAccountSelectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.accounts_block;
      TextView accountsBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountsBlock == null) {
        break missingId;
      }

      id = R.id.accounts_pager;
      RecyclerView accountsPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsPager == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.effect;
      TextView effect = ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_detail_layout;
      LinearLayout errorDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDetailLayout == null) {
        break missingId;
      }

      id = R.id.info_hint;
      TextView infoHint = ViewBindings.findChildViewById(rootView, id);
      if (infoHint == null) {
        break missingId;
      }

      id = R.id.insets;
      View insets = ViewBindings.findChildViewById(rootView, id);
      if (insets == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      View pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CorpActionsAccountSelectionBinding((LinearLayout) rootView, accountsBlock, accountsPager, appBarLayout, buttonsContainer, continueButton, effect, error, errorDetailLayout, infoHint, insets, nestedScroll, pageIndicator, progress, shimmerContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
