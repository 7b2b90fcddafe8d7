/*
 * Binds the assets sorting dialog's layout, two DesignSimpleTextField rows and a
 * DesignHeaderBasicField header, to typed fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up assets_sort_dialog, dalbe_tix_sort_dialog and
 * header_sort_dialog in that order and throws, naming the first id it cannot find. The binding
 * holds the three views and the LinearLayout root.
 */
package inv.feature.portfolio.main.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code assets_sorting_dialog}.
 */
public final class AssetsSortingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSimpleTextField assetsSortDialog;

  @NonNull
  public final DesignSimpleTextField dalbeTixSortDialog;

  @NonNull
  public final DesignHeaderBasicField headerSortDialog;

  private AssetsSortingDialogBinding(@NonNull LinearLayout rootView, @NonNull DesignSimpleTextField assetsSortDialog, @NonNull DesignSimpleTextField dalbeTixSortDialog, @NonNull DesignHeaderBasicField headerSortDialog) {
    this.rootView = rootView;
    this.assetsSortDialog = assetsSortDialog;
    this.dalbeTixSortDialog = dalbeTixSortDialog;
    this.headerSortDialog = headerSortDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsSortingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsSortingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build the root's layout parameters; it receives the root only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.assets_sorting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsSortingDialogBinding bind(View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.assets_sort_dialog;
      // findChildViewById searches the root's children and their descendants, never the root, and
      // returns null when the id is absent.
      DesignSimpleTextField assetsSortDialog = ViewBindings.findChildViewById(rootView, id);
      if (assetsSortDialog == null) {
        break missingId;
      }

      id = R.id.dalbe_tix_sort_dialog;
      DesignSimpleTextField dalbeTixSortDialog = ViewBindings.findChildViewById(rootView, id);
      if (dalbeTixSortDialog == null) {
        break missingId;
      }

      // The header is looked up last, so when it and an earlier row are both missing, the message
      // names the earlier row.
      id = R.id.header_sort_dialog;
      DesignHeaderBasicField headerSortDialog = ViewBindings.findChildViewById(rootView, id);
      if (headerSortDialog == null) {
        break missingId;
      }

      // This cast needs a LinearLayout at the layout's root and throws ClassCastException
      // otherwise.
      return new AssetsSortingDialogBinding((LinearLayout) rootView, assetsSortDialog, dalbeTixSortDialog, headerSortDialog);
    }
    // Only a break lands here, so id still names the failed lookup; with both rows found and no
    // header, the message ends in "<package>:id/header_sort_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
