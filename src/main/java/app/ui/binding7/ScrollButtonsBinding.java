/*
 * Keeps a ScrollView that serves as the layout root and a DesignButtonsField held inside it.
 * getRoot returns the scroll view, while buttons gives direct access to the button group.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.ScrollView;

import ru.pellalor.nova.components.readonly.DesignButtonsField;

public final class ScrollButtonsBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  public final DesignButtonsField buttons;

  public ScrollButtonsBinding(ScrollView rootView, DesignButtonsField buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
