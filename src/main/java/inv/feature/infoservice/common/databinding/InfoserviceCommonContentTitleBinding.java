/*
 * Binds the content-title layout. Inflation can attach the root to a parent, and bind finds the
 * single required title view under the root. When that view is absent, bind fails with the view's
 * resource name.
 */
package inv.feature.infoservice.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code infoservice_common_content_title}: the title in a collapsing
 * header's content.
 */
public final class InfoserviceCommonContentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private InfoserviceCommonContentTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoserviceCommonContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoserviceCommonContentTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent so it gets that parent's layout params, but it is
    // attached only below, when asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.infoservice_common_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoserviceCommonContentTitleBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, else the cast throws.
    return new InfoserviceCommonContentTitleBinding((LinearLayout) rootView, title);
  }
}
