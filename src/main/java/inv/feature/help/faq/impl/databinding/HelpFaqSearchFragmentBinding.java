/*
 * Holds the views of the FAQ search screen layout: a recycler, an AppBarSearchView and a toolbar
 * under a LinearLayout root. inflate creates the layout, and bind looks the three views up in that
 * order. It throws a NullPointerException that names the first missing id. The fields are public
 * and final, set only by the private constructor that bind calls.
 */
package inv.feature.help.faq.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_faq_search_fragment}.
 */
public final class HelpFaqSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppBarSearchView search;

  @NonNull
  public final MaterialToolbar toolbar;

  private HelpFaqSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull AppBarSearchView search, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFaqSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFaqSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's root and not the parent; an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.help_faq_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFaqSearchFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that was not
    // found.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      AppBarSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new HelpFaqSearchFragmentBinding((LinearLayout) rootView, recycler, search, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
