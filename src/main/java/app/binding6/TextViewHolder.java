/*
 * View binding whose root is a single TextView, exposed through the public rootView field.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewHolder implements ViewBinding {
   public final TextView rootView;

   public TextViewHolder(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
