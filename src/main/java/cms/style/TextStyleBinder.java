/*
 * Applies the component's text style to a TextView after the parent binder runs, handing the
 * styling itself to ixlavik.TextStyleBinder.applyStyle. Button and Text components carry a style;
 * groups and images yield none.
 */
package cms.style;

import android.view.View;
import android.widget.TextView;

import app.render.ComponentBinder;
import app.render.DelegatingComponentBinder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.peldeza.api.domain.model.TextStyle;

import kotlin.NoWhenBranchMatchedException;

public final class TextStyleBinder extends DelegatingComponentBinder {

  public TextStyleBinder(ComponentBinder parent) {
    super(parent);
  }

  @Override
  public void bind(View view, Component component) {
    super.bind(view, component);

    // Views that are not TextViews are skipped before the component type is examined.
    if (!(view instanceof TextView)) return;

    TextStyle style;
    if (component instanceof Component.Button) {
      style = ((Component.Button) component).textStyle;
    } else if (component instanceof Component.Text) {
      style = ((Component.Text) component).textStyle;
    } else if (component instanceof Component.ComponentGroup || component instanceof Component.ImageComponent) {
      style = null;
    } else {
      // Any other Component subtype throws, so adding a subtype needs a branch here.
      throw new NoWhenBranchMatchedException();
    }

    if (style == null) return;

    ixlavik.TextStyleBinder.applyStyle((TextView) view, style);
  }
}
