/*
 * Wraps a scroll-view panel and keeps references to an about button, a second button and a
 * description text. The static bind checks five child ids under the given root, in order, and
 * builds the binding only when every one resolves. Otherwise it throws with the name of the first
 * id that is missing.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class ScrollAboutPanelBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  public final Button aboutButton;

  public final Button button;

  public final TextView description;

  public ScrollAboutPanelBinding(ScrollView rootView, Button aboutButton, Button button,
      TextView description) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.button = button;
    this.description = description;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ScrollView, or the final cast throws ClassCastException. Five ids are
   * required (about_button, button, description, icon, title), and each must resolve for bind to
   * succeed.
   */
  public static ScrollAboutPanelBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it holds exactly the id that was not
    // found. For example, a missing icon stops at the fourth step.
    missingId: {
      id = R.id.about_button;
      Button aboutButton = (Button) ViewBindings.findChildViewById(rootView, R.id.about_button);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      // icon and title must both be present for bind to return, even though the constructed
      // binding receives only the three earlier views.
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

      return new ScrollAboutPanelBinding((ScrollView) rootView, aboutButton, button, description);
    }
    // getResourceName converts the failing numeric id into its resource name, which is appended to
    // the fixed message text of the unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
