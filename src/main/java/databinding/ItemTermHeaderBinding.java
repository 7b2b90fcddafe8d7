package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_term_header}.
 */
public final class ItemTermHeaderBinding implements ViewBinding {
  // The layout holds a ru.pellalor.nova.components.editable.DesignExpandableField; typed here by the supertype that the build compiles.
  @NonNull
  private final ConstraintLayout rootView;

  // The layout holds a ru.pellalor.nova.components.editable.DesignExpandableField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout field;

  private ItemTermHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout field) {
    this.rootView = rootView;
    this.field = field;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_term_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermHeaderBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.field;
      ConstraintLayout field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      return new ItemTermHeaderBinding((ConstraintLayout) rootView, field);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
