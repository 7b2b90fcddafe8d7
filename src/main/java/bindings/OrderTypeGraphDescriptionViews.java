/*
 * Binds an icon-and-title cell: inflate creates cell_order_type_graph_description and passes its
 * root to bind, which finds the icon and then the title by id and pairs them with the root,
 * throwing if either is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code cell_order_type_graph_description}: an icon next to a title.
 */
public final class OrderTypeGraphDescriptionViews implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public OrderTypeGraphDescriptionViews(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderTypeGraphDescriptionViews inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTypeGraphDescriptionViews inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cell_order_type_graph_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeGraphDescriptionViews bind(@NonNull View rootView) {
    // id names the lookup in progress, so a layout without an icon reports R.id.icon and the title
    // is never searched.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        // The cast requires a LinearLayout root; any other root type throws ClassCastException
        // here.
        return new OrderTypeGraphDescriptionViews((LinearLayout) rootView, icon, title);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
