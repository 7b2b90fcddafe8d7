/*
 * Binds the fragment_order_type_info layout: a NestedScrollView root containing a header, a text,
 * a graph image and a RecyclerView legend. inflate builds the tree and passes its root to bind.
 * bind finds the four children by id or throws naming the first missing one.
 */
package inv.feature.tradeoperations.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_order_type_info}.
 */
public final class FragmentOrderTypeInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView graph;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView legend;

  @NonNull
  public final TextView text;

  /**
   * Public, so a caller holding the views can build the binding directly, without any of the id
   * checks that bind makes.
   */
  public FragmentOrderTypeInfoBinding(@NonNull NestedScrollView rootView, @NonNull ImageView graph, @NonNull TextView header, @NonNull RecyclerView legend, @NonNull TextView text) {
    this.rootView = rootView;
    this.graph = graph;
    this.header = header;
    this.legend = legend;
    this.text = text;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTypeInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTypeInfoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.graph;
      ImageView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.legend;
      RecyclerView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentOrderTypeInfoBinding((NestedScrollView) rootView, graph, header, legend, text);
    }
    // For example, with graph and header found but legend absent, the message names the resource
    // of R.id.legend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
