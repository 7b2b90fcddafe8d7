/*
 * Contract for preparing a LayoutBinding from a view, then binding and unbinding it.
 */
package app.accountcard;

import android.view.View;

import app.ui.binding7.LayoutBinding;

public interface ParticipationBinder {
   void bind(LayoutBinding binding);

   LayoutBinding create(View view);

   void unbind(LayoutBinding binding);
}
