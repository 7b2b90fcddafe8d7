/*
 * Inflates and binds the filtering row layout, but returns a FilterItemBinding built from the root
 * plus a title field, value text and divider rather than an instance of its own class. bind nests
 * its checks so that, at the throw, id holds the id of the first lookup that returned null:
 * title_field, then value_text, then divider.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.view.binding.FilterItemBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code filtering_item}; its holder reads the row as a {@link FilterItemBinding}.
 */
public final class FilteringItemBinding {
  /**
   * Only the static methods are used, and no instance of this class is ever made.
   */
  private FilteringItemBinding() {
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filtering_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id = R.id.title_field;
    DesignSimpleTextField titleField = ViewBindings.findChildViewById(rootView, id);
    if (titleField != null) {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText != null) {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          // The root is passed on as a plain View, with no cast.
          return new FilterItemBinding(rootView, titleField, valueText, divider);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
