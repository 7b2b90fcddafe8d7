/*
 * Gives typed access to a vote detail layout whose root is a Button. It is created by inflating
 * that layout or by binding an existing root.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_button_item}.
 */
public final class ButtonItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /** The layout's root view itself. */
  @NonNull
  public final Button button;

  /**
   * Public, so a caller can wrap a Button it already holds; bind passes the same Button for both
   * arguments.
   */
  public ButtonItemBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the Button itself. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemBinding bind(@NonNull View rootView) {
    // No child lookup is needed. The cast throws ClassCastException if the root is not a Button.
    Button root = (Button) rootView;
    return new ButtonItemBinding(root, root);
  }
}
