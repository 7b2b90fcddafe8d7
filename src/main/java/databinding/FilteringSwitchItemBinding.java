/*
 * Inflates the filtering switch layout and wraps its root, which must be a DesignCheckableField,
 * in a CheckableFieldBinding. The class itself holds no state and cannot be instantiated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.view.binding.CheckableFieldBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * View binding for layout {@code filtering_switch_item}, whose root is the checkable field; its
 * holder reads the row as a {@link CheckableFieldBinding}.
 */
public final class FilteringSwitchItemBinding {
  private FilteringSwitchItemBinding() {
  }

  @NonNull
  public static CheckableFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filtering_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableFieldBinding bind(@NonNull View rootView) {
    // An explicit guard, so a null root fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups are made, and a root of any other type throws ClassCastException at this
    // cast.
    return new CheckableFieldBinding((DesignCheckableField) rootView);
  }
}
