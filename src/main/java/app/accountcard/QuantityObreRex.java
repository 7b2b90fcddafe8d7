/*
 * Input mode for entering a number of lots. The maximum is the whole number of lots that the total
 * covers, input is digits only with no decimal places, and counter buttons are shown. Hints and
 * the switcher text come from string resources; once a quantity is typed, the switcher shows what
 * it costs. Two static helpers read a quantity from the field's digits and write one back,
 * clearing the field when the value is out of range.
 */
package app.accountcard;

import android.content.res.Resources;

import app.ui.binding7.ParticipationBinding;

import app.money2.Money;
import app.money2.MoneyKt;

import app.chart.ui.ActionClickListener2;

import app.recycler.ClickHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

public final class QuantityObreRex implements ObreRex {
   private final BigDecimal minQuantity;
   private final BigDecimal maxQuantity;
   private final Money lotSize;
   private final ClosedRange<BigDecimal> range;
   private final String allowedChars;

   public QuantityObreRex(Money lotSize, BigDecimal minQuantity, Money total) {
      super();
      this.lotSize = lotSize;
      this.minQuantity = minQuantity;
      BigDecimal totalValue = total.getValue();
      BigDecimal lotValue = this.lotSize.getValue();
      // Rounds down so the maximum never costs more than the total: a total of 10 500 with a lot
      // value of 1 000 gives 10. A zero lot value makes divide throw ArithmeticException.
      this.maxQuantity = totalValue.divide(lotValue, 0, RoundingMode.DOWN);
      // The closed range runs from the given minimum to the computed maximum, both ends included.
      this.range = RangesKt.rangeTo(this.minQuantity, this.maxQuantity);
      this.allowedChars = "0123456789";
   }

   @Override
   public void setupCounter(ParticipationBinding binding) {
      DesignTextInputBaseField input = binding.inputField;
      input.setCounterButtonsVisible(true);
      // Both counter buttons get handlers that receive this mode and the input field.
      input.setCounterPlusButtonClickListener(new ActionClickListener2(7, this, input));
      input.setCounterMinusButtonClickListener(new ClickHandler(3, this, input));
   }

   @Override
   public String getHint(Resources res) {
      String text = res.getString(R.string.ibo_participation_bond_quantity_hint);
      return text;
   }

   @Override
   public String getAllowedChars() {
      return this.allowedChars;
   }

   @Override
   public ClosedRange<BigDecimal> getRange() {
      return this.range;
   }

   @Override
   public int getDecimalPlaces() {
      // Quantities are whole lots, which matches the digits-only allowed characters.
      return 0;
   }

   @Override
   public String getEnterAllHint(Resources res) {
      // The maximum is passed as a BigDecimal, so the resource's format decides how it is shown.
      String text = res.getString(R.string.ibo_participation_bond_quantity_enter_all, this.maxQuantity);
      return text;
   }

   @Override
   public String getPurchaseHint(Resources res) {
      String text = res.getString(R.string.ibo_participation_bond_quantity_purchase_hint, this.minQuantity.toString());
      return text;
   }

   @Override
   public String getSuffix(Resources res) {
      String text = res.getString(R.string.ibo_participation_bond_quantity_suffix);
      return text;
   }

   @Override
   public String getSwitcherText(Resources res, BigDecimal value) {
      String text;
      // With no value entered, the default text is used.
      if (value == null) {
         text = res.getString(R.string.ibo_participation_bond_quantity_switcher_text_default);
      } else {
         Money lotSize = this.lotSize;
         // Cost of the typed quantity is the lot value times the quantity, for example 1 000 × 3 =
         // 3 000, shown in the lot's currency.
         BigDecimal sum = lotSize.getValue().multiply(value);
         text = res.getString(R.string.ibo_participation_bond_quantity_switcher_text_calculated_sum, MoneyKt.format(new Money(sum, lotSize.getCurrency()), 0, 3));
      }

      return text;
   }

   // Reads the digits of the field's text as a number; 0 when there is none.
   public static long readQuantity(DesignTextInputBaseField field) {
      // Every non-digit character, such as a space or separator, is skipped before parsing, so "1
      // 234" gives 1234.
      String valueText = field.getFullText();
      if (valueText != null) {
         StringBuilder builder = new StringBuilder();
         int length = valueText.length();
         for (int i = 0; i < length; i++) {
            char ch = valueText.charAt(i);
            if (Character.isDigit(ch)) {
               builder.append(ch);
            }
         }
         String digits = builder.toString();
         // toLongOrNull returns null for an empty digit string or a run too long for a long, and
         // both cases end in 0.
         Long quantity = StringsKt.toLongOrNull(digits);
         if (quantity != null) {
            return quantity;
         }
      }
      return 0L;
   }

   // Values outside 1..Integer.MAX_VALUE clear the field instead.
   public static void writeQuantity(DesignTextInputBaseField field, long value) {
      if (1L <= value && value <= 2147483647L) {
         field.setValueText(String.valueOf(value));
         // Moves the cursor to the end of the new text.
         field.setTextSelection(field.getValueLength());
      } else {
         // An out-of-range value also drops focus and hides the keyboard.
         field.setValueText("");
         field.clearInputFocus();
         field.setKeyboardVisible(false);
      }

   }
}
