/*
 * Holds nine independent yes/no flags reporting which parts of a filled position's data
 * (instruments, value, average position price, close price, currency, rates) are missing in part
 * or in whole. Instances are immutable and compared by value: equals and hashCode read every flag
 * in the same order. EMPTY is the instance with every flag false.
 */
package app.position.filled;

import app.util2.MiscHelpers;

public final class FilledPositionIssues {
   /**
    * EMPTY equals any other instance built with all nine flags false, because equals compares
    * flags rather than identity.
    */
   public static final FilledPositionIssues EMPTY = new FilledPositionIssues(false, false, false, false, false, false, false, false, false);
   public final boolean instrumentsPartiallyExists;
   public final boolean valuePartiallyExists;
   public final boolean valueNotExists;
   public final boolean avgPosPricePartiallyExists;
   public final boolean avgPosPriceNotExists;
   public final boolean closePricePartiallyExists;
   public final boolean closePriceNotExists;
   public final boolean currencyPartiallyExists;
   public final boolean ratesPartiallyExists;

   /**
    * There are no checks, so a "partially" flag and its matching "not exists" flag may both be
    * true; callers must keep any such rule themselves.
    */
   public FilledPositionIssues(boolean instrumentsPartiallyExists, boolean valuePartiallyExists, boolean valueNotExists, boolean avgPosPricePartiallyExists, boolean avgPosPriceNotExists, boolean closePricePartiallyExists, boolean closePriceNotExists, boolean currencyPartiallyExists, boolean ratesPartiallyExists) {
      super();
      this.instrumentsPartiallyExists = instrumentsPartiallyExists;
      this.valuePartiallyExists = valuePartiallyExists;
      this.valueNotExists = valueNotExists;
      this.avgPosPricePartiallyExists = avgPosPricePartiallyExists;
      this.avgPosPriceNotExists = avgPosPriceNotExists;
      this.closePricePartiallyExists = closePricePartiallyExists;
      this.closePriceNotExists = closePriceNotExists;
      this.currencyPartiallyExists = currencyPartiallyExists;
      this.ratesPartiallyExists = ratesPartiallyExists;
   }

   /**
    * Flags are compared in declaration order, and the first mismatch returns false. Any object
    * that is not a FilledPositionIssues, including null, is unequal.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof FilledPositionIssues)) {
         return false;
      } else {
         FilledPositionIssues other = (FilledPositionIssues)o;
         if (this.instrumentsPartiallyExists != other.instrumentsPartiallyExists) {
            return false;
         } else if (this.valuePartiallyExists != other.valuePartiallyExists) {
            return false;
         } else if (this.valueNotExists != other.valueNotExists) {
            return false;
         } else if (this.avgPosPricePartiallyExists != other.avgPosPricePartiallyExists) {
            return false;
         } else if (this.avgPosPriceNotExists != other.avgPosPriceNotExists) {
            return false;
         } else if (this.closePricePartiallyExists != other.closePricePartiallyExists) {
            return false;
         } else if (this.closePriceNotExists != other.closePriceNotExists) {
            return false;
         } else if (this.currencyPartiallyExists != other.currencyPartiallyExists) {
            return false;
         } else {
            return this.ratesPartiallyExists != other.ratesPartiallyExists ? false : true;
         }
      }
   }

   /**
    * Each flag adds 1 or 0 after the running total is multiplied by 31. If only
    * currencyPartiallyExists is true, the result is 1·31 = 31; if only closePriceNotExists is
    * true, it is 31·31 = 961. Leading flags overflow int and wrap, which still keeps the result
    * consistent with equals.
    */
   @Override
   public final int hashCode() {
      int result = this.instrumentsPartiallyExists ? 1 : 0;
      result = result * 31 + (this.valuePartiallyExists ? 1 : 0);
      result = result * 31 + (this.valueNotExists ? 1 : 0);
      result = result * 31 + (this.avgPosPricePartiallyExists ? 1 : 0);
      result = result * 31 + (this.avgPosPriceNotExists ? 1 : 0);
      result = result * 31 + (this.closePricePartiallyExists ? 1 : 0);
      result = result * 31 + (this.closePriceNotExists ? 1 : 0);
      result = result * 31 + (this.currencyPartiallyExists ? 1 : 0);
      return result * 31 + (this.ratesPartiallyExists ? 1 : 0);
   }

   /**
    * The last flag and the closing parenthesis go through MiscHelpers.appendBooleanString rather
    * than being appended in the chain.
    */
   @Override
   public final String toString() {
      return MiscHelpers.appendBooleanString(
         new StringBuilder("FilledPositionIssues(")
            .append("instrumentsPartiallyExists=")
            .append(this.instrumentsPartiallyExists)
            .append(", valuePartiallyExists=")
            .append(this.valuePartiallyExists)
            .append(", valueNotExists=")
            .append(this.valueNotExists)
            .append(", avgPosPricePartiallyExists=")
            .append(this.avgPosPricePartiallyExists)
            .append(", avgPosPriceNotExists=")
            .append(this.avgPosPriceNotExists)
            .append(", closePricePartiallyExists=")
            .append(this.closePricePartiallyExists)
            .append(", closePriceNotExists=")
            .append(this.closePriceNotExists)
            .append(", currencyPartiallyExists=")
            .append(this.currencyPartiallyExists)
            .append(", ratesPartiallyExists="),
         this.ratesPartiallyExists,
         ")"
      );
   }
}
