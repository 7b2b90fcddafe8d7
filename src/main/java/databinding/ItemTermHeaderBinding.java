/*
 * Wraps a layout whose root is a DesignExpandableField and exposes it both as the root and as
 * field. bind does no child lookups, only a null check and a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.pellalor.nova.components.editable.DesignExpandableField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_term_header}: the root is the expandable term field.
 */
public final class ItemTermHeaderBinding implements ViewBinding {
  @NonNull
  private final DesignExpandableField rootView;

  /** The expandable term header; the same view as the root. */
  @NonNull
  public final DesignExpandableField field;

  /**
   * field is assigned the root itself, and both are final, so the two names always refer to one
   * view.
   */
  public ItemTermHeaderBinding(@NonNull DesignExpandableField rootView) {
    this.rootView = rootView;
    this.field = rootView;
  }

  @Override
  @NonNull
  public DesignExpandableField getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching happens next when requested, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_term_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new ItemTermHeaderBinding((DesignExpandableField) rootView);
  }
}
