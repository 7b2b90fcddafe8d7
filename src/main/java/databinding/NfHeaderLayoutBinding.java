/*
 * Inflates a header layout and binds its filter list, search view and settings button under a
 * LinearLayout root. The constructor is private, so instances come only from bind, reached
 * directly or through either inflate overload. bind checks the three ids in order and throws
 * naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.search.AppBarSearchView;

/**
 * View binding for layout {@code nf_header_layout}, the content of the feed's collapsing header.
 */
public final class NfHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filtersRecycler;

  @NonNull
  public final AppBarSearchView notificationsSearch;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * Private, so no caller can build this binding from views that skipped the lookups in bind.
   */
  private NfHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filtersRecycler, @NonNull AppBarSearchView notificationsSearch, @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.filtersRecycler = filtersRecycler;
    this.notificationsSearch = notificationsSearch;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent passed in only lends layout parameters. Attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.nf_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfHeaderLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.filters_recycler;
      RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecycler == null) {
        break missingId;
      }

      id = R.id.notifications_search;
      // The search view must be of the lookup's class, otherwise another class under this id
      // throws ClassCastException at this assignment.
      AppBarSearchView notificationsSearch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSearch == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new NfHeaderLayoutBinding((LinearLayout) rootView, filtersRecycler, notificationsSearch, settingsButton);
    }
    // Reached only by a break, so id then holds the id of the failed lookup, for example
    // settings_button when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
