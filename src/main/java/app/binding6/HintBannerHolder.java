/*
 * View binding whose root is a single DesignHintBannerField, exposed through the public hintBanner
 * field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

public final class HintBannerHolder implements ViewBinding {
   public final DesignHintBannerField hintBanner;

   public HintBannerHolder(DesignHintBannerField hintBanner) {
      this.hintBanner = hintBanner;
   }

   @Override
   public final View getRoot() {
      return this.hintBanner;
   }
}
