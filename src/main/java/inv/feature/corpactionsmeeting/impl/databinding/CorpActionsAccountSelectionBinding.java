/*
 * Binds the corporate-meeting account selection layout to typed fields. inflate produces the view
 * tree and hands its root to bind. bind searches eleven ids in the order written and wraps the two
 * included layouts, accounts_block and progress, in their own bindings. It either returns the
 * finished binding or throws naming the first id it could not find. Fields are listed
 * alphabetically, and each maps to exactly one lookup.
 */
package inv.feature.corpactionsmeeting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.views.ProgressBinding;
import inv.design.components.card.DesignProductCardView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ui.binding3.AccountsBinding;

/**
 * View binding for layout {@code corp_actions_account_selection}.
 */
public final class CorpActionsAccountSelectionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose CoordinatorLayout return type narrows ViewBinding's
   * View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The binding built from the view found under accounts_block, not that view itself.
   */
  @NonNull
  public final AccountsBinding accountsBlock;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final DesignHintBannerField infoHint;

  @NonNull
  public final DesignProductCardView instrumentView;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Like accountsBlock, a binding wrapping the view found under progress.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument as given. The constructor is private and bind is its caller, so every
   * field is non-null once construction ends.
   */
  private CorpActionsAccountSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull AccountsBinding accountsBlock, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonsContainer, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button continueButton, @NonNull DesignZeroContentField error, @NonNull DesignHintBannerField infoHint, @NonNull DesignProductCardView instrumentView, @NonNull NestedScrollView nestedScroll, @NonNull ProgressBinding progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountsBlock = accountsBlock;
    this.appBarLayout = appBarLayout;
    this.buttonsContainer = buttonsContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.continueButton = continueButton;
    this.error = error;
    this.infoHint = infoHint;
    this.instrumentView = instrumentView;
    this.nestedScroll = nestedScroll;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpActionsAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the parent lends layout params, then attached by addView;
   * with attachToParent true, a null parent throws.
   */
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
    // Each lookup sets id before searching, so a break leaves the failing id for the message. If
    // info_hint is missing, the six ids from accounts_block to error have been found, id holds
    // R.id.info_hint, and instrument_view onward is never searched.
    missingId: {
      id = R.id.accounts_block;
      View accountsBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountsBlock == null) {
        break missingId;
      }
      // Built right after its view is found, so it already exists when a later lookup fails and
      // the method throws; the binding is then discarded.
      AccountsBinding binding_accountsBlock = AccountsBinding.bind(accountsBlock);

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

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.info_hint;
      DesignHintBannerField infoHint = ViewBindings.findChildViewById(rootView, id);
      if (infoHint == null) {
        break missingId;
      }

      id = R.id.instrument_view;
      DesignProductCardView instrumentView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentView == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. accounts_block and progress go in as the bindings
      // built above, not as their raw views.
      return new CorpActionsAccountSelectionBinding((CoordinatorLayout) rootView, binding_accountsBlock, appBarLayout, buttonsContainer, collapsingToolbar, continueButton, error, infoHint, instrumentView, nestedScroll, binding_progress, toolbar);
    }
    // getResourceName gives the id's package:type/name form, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
