/*
 * Input mode for entering an investment sum. The range runs from the minimum to the maximum sum,
 * and digits plus comma and dot are allowed with two decimal places. Counter buttons are hidden.
 * The hints format the limit sums through string resources, and the suffix is the currency symbol.
 * The switcher text shows how many whole units of money's value the typed sum covers.
 */
package app.accountcard;

import android.content.res.Resources;

import app.ui.binding7.ParticipationBinding;

import app.money2.Money;
import app.money2.MoneyKt;

import app.locale.AppLocale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

import ru.melrano.investor.R;

public final class SumObreRex implements ObreRex {
   private final Money money;
   private final Money minSum;
   private final Money maxSum;
   private final ClosedRange<BigDecimal> range;
   private final String allowedChars;
   private final int decimalPlaces;

   public SumObreRex(Money money, Money minSum, Money maxSum) {
      super();
      this.money = money;
      this.minSum = minSum;
      this.maxSum = maxSum;
      // Only the amounts go into the range; the currencies of minSum and maxSum play no part.
      this.range = RangesKt.rangeTo(this.minSum.getValue(), this.maxSum.getValue());
      this.allowedChars = "0123456789,.";
      this.decimalPlaces = 2;
   }

   @Override
   public void setupCounter(ParticipationBinding binding) {
      // Sums are typed freely, so the plus and minus counter buttons are turned off.
      binding.inputField.setCounterButtonsVisible(false);
   }

   @Override
   public String getHint(Resources res) {
      String text = res.getString(R.string.ibo_participation_investment_sum_hint);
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
      return this.decimalPlaces;
   }

   @Override
   public String getEnterAllHint(Resources res) {
      String text = res.getString(R.string.ibo_participation_investment_sum_enter_all, MoneyKt.format(this.maxSum, 0, 3));
      return text;
   }

   @Override
   public String getPurchaseHint(Resources res) {
      String text = res.getString(R.string.ibo_participation_investment_sum_purchase_hint, MoneyKt.format(this.minSum, 0, 3));
      return text;
   }

   @Override
   public String getSuffix(Resources res) {
      Currency currency = MoneyKt.getRubCurrency();
      Locale locale = AppLocale.locale;
      // Takes the symbol of money's currency in the app locale and falls back to an empty string
      // for null.
      String s = this.money.getCurrency().getSymbol(locale);
      return s != null ? s : "";
   }

   @Override
   public String getSwitcherText(Resources res, BigDecimal value) {
      String text;
      if (value == null) {
         text = res.getString(R.string.ibo_participation_investment_sum_switcher_text_default);
      } else {
         // Whole units the sum covers, rounded down: a sum of 2 500 with a value of 1 000 gives 2.
         // A zero value makes divide throw ArithmeticException.
         BigDecimal quantity = value.divide(this.money.getValue(), 0, RoundingMode.DOWN);
         text = res.getString(R.string.ibo_participation_investment_sum_switcher_text_calculated_quantity, quantity);
      }

      return text;
   }
}
