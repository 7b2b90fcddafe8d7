package databinding;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code nf_main_fragment}.
 */
public final class NfMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItem actionSearch;

  @NonNull
  public final View filtersRecycler;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final View notificationsSearch;

  @NonNull
  public final RecyclerView recycler;

  private NfMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull MenuItem actionSearch, @NonNull View filtersRecycler, @NonNull HeaderBinding header, @NonNull View notificationsSearch, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.filtersRecycler = filtersRecycler;
    this.header = header;
    this.notificationsSearch = notificationsSearch;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfMainFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nf_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfMainFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.action_search;
      MenuItem actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.filters_recycler;
      View filtersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);
      id = R.id.notifications_search;
      View notificationsSearch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new NfMainFragmentBinding((LinearLayout) rootView, actionSearch, filtersRecycler, headerBinding, notificationsSearch, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
