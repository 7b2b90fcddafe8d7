/*
 * Shows a fixed percentage in a read-only input. create binds the layout, disables the field and
 * hides the subtitle. bind then writes the percent into the field through a string resource.
 */
package app.accountcard;

import android.view.View;

import app.ui.binding7.LayoutBinding;

import java.math.BigDecimal;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

import unnamed.CommonUtils2;

public final class PercentObreRex implements ParticipationBinder {
   private final BigDecimal percent;

   public PercentObreRex(BigDecimal percent) {
      super();
      this.percent = percent;
   }

   /**
    * There is nothing to release, because bind only sets text.
    */
   @Override
   public void unbind(LayoutBinding binding) {
   }

   @Override
   public void bind(LayoutBinding binding) {
      DesignTextInputBaseField input = binding.input;
      // The decimal is formatted with the default helper, then placed into the ibo_percent
      // resource pattern.
      input.setValueText(input.getContext().getString(R.string.ibo_percent, CommonUtils2.formatDecimalDefault(this.percent)));
   }

   @Override
   public LayoutBinding create(View view) {
      LayoutBinding binding = LayoutBinding.bind(view);
      DesignTextInputBaseField input = binding.input;
      input.setDisabled(true);
      binding.subtitle.setVisibility(View.GONE);
      return binding;
   }

}
