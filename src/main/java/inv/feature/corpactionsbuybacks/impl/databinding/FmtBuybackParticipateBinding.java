/*
 * Binds the buyback participation form's layout to typed fields: plain views, four included
 * layouts wrapped in their own bindings, and alias fields. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up seventeen ids in a fixed order and stops at the
 * first one missing, throwing with that id's resource name. Only when every lookup succeeds does
 * it build the binding, whose constructor fills twenty-two fields from eighteen arguments.
 */
package inv.feature.corpactionsbuybacks.impl.databinding;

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
import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.views.ProgressBinding;
import inv.design.components.card.DesignProductCardView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import screen.InfoCardBinding;
import screen.ParticipateCountFieldBinding;
import ui.binding3.AccountsBinding;

/**
 * View binding for layout {@code fmt_buyback_participate}, the buyback participation form. Its
 * delegates name some views twice (the app bar, the collapsing layout, the product card and the
 * check box): those fields hold the same view.
 */
public final class FmtBuybackParticipateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same object as appBarLayout; both fields are final, so the pair never diverges and code using
   * either name acts on one view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final DesignProductCardView productCard;

  @NonNull
  public final DesignProductCardView collapsingToolbarImage;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Holds the binding made from the view found under accounts_block; that view itself is not kept
   * as a field here.
   */
  @NonNull
  public final AccountsBinding accountsBlock;

  @NonNull
  public final ParticipateCountFieldBinding counterBlock;

  @NonNull
  public final InfoCardBinding infoBlock;

  /**
   * Looked up under R.id.buybackParticipateBottomBar, not an id matching the field's name, so a
   * missing-view message for this field names that resource.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Found under R.id.checkbox and also stored as selectionCheckBox, so a state set or read through
   * either name concerns the same box.
   */
  @NonNull
  public final MaterialCheckBox checkAllCheckBox;

  @NonNull
  public final MaterialCheckBox selectionCheckBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final ProgressBinding progress;

  /**
   * Eighteen arguments fill twenty-two fields: appBarLayout, collapsingToolbarLayout, productCard
   * and checkAllCheckBox are each written twice below, once under their own name and once under an
   * alias.
   */
  private FmtBuybackParticipateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull DesignProductCardView productCard, @NonNull LinearLayout footerContainer,
      @NonNull MaterialToolbar toolbar, @NonNull View divider, @NonNull NestedScrollView nestedScroll,
      @NonNull AccountsBinding accountsBlock, @NonNull ParticipateCountFieldBinding counterBlock,
      @NonNull InfoCardBinding infoBlock, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout infoContainer, @NonNull MaterialCheckBox checkAllCheckBox,
      @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull DesignZeroContentField error, @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBar = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbarLayout = collapsingToolbarLayout;
    this.productCard = productCard;
    this.collapsingToolbarImage = productCard;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
    this.divider = divider;
    this.nestedScroll = nestedScroll;
    this.accountsBlock = accountsBlock;
    this.counterBlock = counterBlock;
    this.infoBlock = infoBlock;
    this.buttonsContainer = buttonsContainer;
    this.infoContainer = infoContainer;
    this.checkAllCheckBox = checkAllCheckBox;
    this.selectionCheckBox = checkAllCheckBox;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.error = error;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtBuybackParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtBuybackParticipateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent lends layout params, then attached by
    // addView; with attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.fmt_buyback_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtBuybackParticipateBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Every lookup sets id first, so breaking out leaves the failing id for the message. If
    // divider is missing, the five views before it have been found, id is R.id.divider and the
    // NullPointerException names that resource; nested_scroll and everything after it are never
    // searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.product_card;
      DesignProductCardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.accounts_block;
      View accountsBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountsBlock == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its view is found, before the later
      // lookups. It is therefore built even when a later view is missing and the whole bind
      // throws.
      AccountsBinding binding_accountsBlock = AccountsBinding.bind(accountsBlock);

      id = R.id.counter_block;
      View counterBlock = ViewBindings.findChildViewById(rootView, id);
      if (counterBlock == null) {
        break missingId;
      }
      ParticipateCountFieldBinding binding_counterBlock = ParticipateCountFieldBinding.bind(counterBlock);

      id = R.id.info_block;
      View infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }
      InfoCardBinding binding_infoBlock = InfoCardBinding.bind(infoBlock);

      id = R.id.buybackParticipateBottomBar;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (checkAllCheckBox == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // progress is the last lookup, so its binding is the final step before the constructor call.
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      // rootView must be a CoordinatorLayout. The four included layouts go in as the bindings
      // built above, not as the views that were found.
      return new FmtBuybackParticipateBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, productCard, footerContainer, toolbar, divider, nestedScroll,
          binding_accountsBlock, binding_counterBlock, binding_infoBlock, buttonsContainer,
          infoContainer, checkAllCheckBox, confirmButton, cancelButton, error, binding_progress);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
