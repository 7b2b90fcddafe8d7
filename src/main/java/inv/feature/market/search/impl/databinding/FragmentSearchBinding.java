/*
 * Binds the fragment_search layout, a LinearLayout root with an app bar, a search view, a toolbar
 * and two recycler views. inflate inflates the layout detached, adds it to the parent when asked,
 * and passes the root to bind. bind looks up the five children by id in a fixed order and stops at
 * the first one absent, reporting its resource name. The binding is built only when all five are
 * found.
 */
package inv.feature.market.search.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_search}.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recentRecycler;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppBarSearchView searchInstruments;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recentRecycler, @NonNull RecyclerView recycler, @NonNull AppBarSearchView searchInstruments, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recentRecycler = recentRecycler;
    this.recycler = recycler;
    this.searchInstruments = searchInstruments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent, which must be non-null
    // when attachToParent is true, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; a layout
    // without recycler throws with that name even though the two views before it were found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recent_recycler;
      RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_instruments;
      AppBarSearchView searchInstruments = ViewBindings.findChildViewById(rootView, id);
      if (searchInstruments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, appBarLayout, recentRecycler, recycler, searchInstruments, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
