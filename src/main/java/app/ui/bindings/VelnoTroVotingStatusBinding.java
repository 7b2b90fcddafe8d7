/*
 * Holds the views of the corp_actions_voting_status layout: the app bar, the error field and the
 * item list under a LinearLayout root. inflate builds the view tree without attaching it, adds it
 * to a parent only when asked, then passes it to bind. bind looks up each child by id and either
 * builds the binding or throws, naming the first id it could not find. The constructor is private,
 * so bind is the only way to get an instance.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_actions_voting_status}.
 */
public final class VelnoTroVotingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final RecyclerView rvItems;

  private VelnoTroVotingStatusBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull DesignZeroContentField error, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.error = error;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelnoTroVotingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelnoTroVotingStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the result is always the
    // layout's own root rather than the parent, while the parent still supplies layout params;
    // with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.corp_actions_voting_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelnoTroVotingStatusBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the exception with id still
    // holding the id that was not found; for example, if app_bar is present but error is not, the
    // message names R.id.error.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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
      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new VelnoTroVotingStatusBinding((LinearLayout) rootView, appBar, error, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
