/*
 * Binds the fragment_order_status layout: a LinearLayout root with a collapsing app bar, a buttons
 * field and a RecyclerView of composite content. inflate builds the tree and passes its root to
 * bind. bind finds the three children by id and returns them together, or throws naming the first
 * one it could not find.
 */
package inv.feature.tradeoperations.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_order_status}.
 */
public final class FragmentOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final DesignButtonsField buttons;

  @NonNull
  public final RecyclerView compositeRecycler;

  private FragmentOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar,
      @NonNull DesignButtonsField buttons, @NonNull RecyclerView compositeRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttons = buttons;
    this.compositeRecycler = compositeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttons;
      DesignButtonsField buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      return new FragmentOrderStatusBinding((LinearLayout) rootView, appBar, buttons, compositeRecycler);
    }
    // Only a break reaches here: for example, a missing buttons view puts the resource name of
    // R.id.buttons in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
