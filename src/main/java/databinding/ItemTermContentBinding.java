/*
 * Wraps a layout whose root is itself a TextView and exposes that view twice, as the root and as
 * text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_term_content}.
 */
public final class ItemTermContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  /**
   * When built through bind, both arguments are the same view.
   */
  public ItemTermContentBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching happens in the next
    // step, when requested.
    View root = inflater.inflate(R.layout.item_term_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermContentBinding bind(@NonNull View rootView) {
    // No child lookup is made: the root is cast to TextView and reused as text. A root of another
    // type throws ClassCastException.
    TextView text = (TextView) rootView;
    return new ItemTermContentBinding((TextView) rootView, text);
  }
}
