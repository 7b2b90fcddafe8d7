/*
 * View binding for a horizontally scrolling chip group; the scroll view is the root and the chip
 * group inside it is exposed as a field.
 */
package app.binding6;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHolder implements ViewBinding {
   public final HorizontalScrollView scrollView;
   public final ChipGroup chipGroup;

   public ChipGroupHolder(HorizontalScrollView scrollView, ChipGroup chipGroup) {
      this.scrollView = scrollView;
      this.chipGroup = chipGroup;
   }

   @Override
   public final View getRoot() {
      return this.scrollView;
   }
}
