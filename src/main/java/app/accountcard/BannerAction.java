/*
 * Click listener that takes a type number, ignores it, and does nothing when clicked.
 */
package app.accountcard;

import android.view.View;

public final class BannerAction implements View.OnClickListener {
   public BannerAction(int type) {
   }

   // No action on click.
   @Override
   public final void onClick(View view) {
   }
}
