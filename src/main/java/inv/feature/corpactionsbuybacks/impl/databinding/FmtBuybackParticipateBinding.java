package inv.feature.corpactionsbuybacks.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_buyback_participate}.
 */
public final class FmtBuybackParticipateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountsBlock;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView counterBlock;

  @NonNull
  public final View error;

  @NonNull
  public final TextView infoBlock;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar progress;

  private FmtBuybackParticipateBinding(@NonNull LinearLayout rootView, @NonNull TextView accountsBlock, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonsContainer, @NonNull TextView counterBlock, @NonNull View error, @NonNull TextView infoBlock, @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.accountsBlock = accountsBlock;
    this.appBarLayout = appBarLayout;
    this.buttonsContainer = buttonsContainer;
    this.counterBlock = counterBlock;
    this.error = error;
    this.infoBlock = infoBlock;
    this.nestedScroll = nestedScroll;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtBuybackParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtBuybackParticipateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.accounts_block;
      TextView accountsBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountsBlock == null) {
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

      id = R.id.counter_block;
      TextView counterBlock = ViewBindings.findChildViewById(rootView, id);
      if (counterBlock == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.info_block;
      TextView infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FmtBuybackParticipateBinding((LinearLayout) rootView, accountsBlock, appBarLayout, buttonsContainer, counterBlock, error, infoBlock, nestedScroll, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
