/*
 * View binding whose root is a single Button, exposed as a public field for direct access.
 */
package app.binding6;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class ButtonHolder implements ViewBinding {
   public final Button rootView;

   public ButtonHolder(Button rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
