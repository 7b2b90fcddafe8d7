/*
 * Wraps a scroll-view panel made of two buttons, a description, an icon and a title, and keeps a
 * reference to each. The static bind resolves the five children under the given root in a fixed
 * order and returns the binding only when all are found. Otherwise it throws, naming the first
 * missing id.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class ScrollIconPanelBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final TextView description;

  public final ImageView icon;

  public final TextView title;

  public ScrollIconPanelBinding(ScrollView rootView, Button firstButton, Button secondButton,
      TextView description, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ScrollView, or the final cast throws ClassCastException. Lookups run in the
   * order button_first, button_second, description, icon, title. So if both description and title
   * are missing, the error names description.
   */
  public static ScrollIconPanelBinding bind(View rootView) {
    int id;
    // The shared id is set before each lookup, so a break leaves it pointing at the view that
    // failed. The code after the labelled block reads it to build the message.
    missingId: {
      id = R.id.button_first;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, R.id.button_first);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button_second;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, R.id.button_second);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, so every field of the binding
      // is populated.
      return new ScrollIconPanelBinding((ScrollView) rootView, firstButton, secondButton,
          description, icon, title);
    }
    // getResourceName turns the numeric id into its resource name. The failure is an unchecked
    // NullPointerException carrying that name after the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
