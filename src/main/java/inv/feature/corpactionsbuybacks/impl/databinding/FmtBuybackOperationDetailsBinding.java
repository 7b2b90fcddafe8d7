/*
 * Binds the buyback operation details layout to typed view fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up six views by id in a fixed order. It
 * returns a binding holding all of them, or throws naming the first one it could not find.
 */
package inv.feature.corpactionsbuybacks.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_buyback_operation_details}.
 */
public final class FmtBuybackOperationDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout bundle;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final RecyclerView rvItems;

  private FmtBuybackOperationDetailsBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull Button btnCancel, @NonNull LinearLayout bundle, @NonNull LinearLayout buttonsContainer, @NonNull DesignZeroContentField error, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.bundle = bundle;
    this.buttonsContainer = buttonsContainer;
    this.error = error;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FmtBuybackOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws. Inflating with attachToRoot false and attaching by hand lets the parent
   * supply layout params while bind still receives the layout's own root rather than the parent.
   */
  @NonNull
  public static FmtBuybackOperationDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_buyback_operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtBuybackOperationDetailsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that failed. If
    // btn_cancel is missing, app_bar has already been found, id holds R.id.btn_cancel and the
    // message names that resource; bundle and the views after it are never searched.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.bundle;
      LinearLayout bundle = ViewBindings.findChildViewById(rootView, id);
      if (bundle == null) {
        break missingId;
      }
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }
      // rootView must be a LinearLayout; any other root fails this cast with ClassCastException
      // even when every child was found.
      return new FmtBuybackOperationDetailsBinding((LinearLayout) rootView, appBar, btnCancel, bundle, buttonsContainer, error, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
