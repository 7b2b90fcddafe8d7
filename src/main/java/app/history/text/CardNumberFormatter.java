/*
 * Keeps one fallback text that serves as the message of a failed card number check and as the
 * result when an amount cannot be formatted. validate removes spaces from the input and runs a
 * checksum over its digits, while formatAmount renders an amount with its currency through Money
 * in the app locale.
 */
package app.history.text;

import android.content.res.Resources;

import efs.validation.ValidateResult;

import app.locale.AppLocale;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.Pair;

import ru.melrano.investor.R;

public final class CardNumberFormatter {

    public final String cardNumber;

    public CardNumberFormatter(Resources resources, String cardNumber) {
        this.cardNumber = cardNumber != null ? cardNumber : resources.getString(R.string.history_count_long_dash);
    }

    public CardNumberFormatter(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Null or empty input is valid without any check; formatter is read only when the checksum
     * fails, to supply the invalid message.
     */
    public static ValidateResult validate(CardNumberFormatter formatter, String number) {
        if (number != null && number.length() != 0) {
            StringBuilder builder = new StringBuilder();
            int length = number.length();
            for (int i = 0; i < length; i++) {
                char ch = number.charAt(i);
                if (ch != ' ') {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            // Luhn checksum: every second digit from the right is doubled, non-digits are skipped
            int sum = 0;
            boolean doubled = false;
            for (int i = digits.length() - 1; i >= 0; i--) {
                int digit = digits.charAt(i) - '0';
                if (digit >= 0 && digit <= 9) {
                    if (doubled) {
                        digit *= 2;
                        if (digit > 9) {
                            // Subtracting 9 equals summing the two digits: 7 doubles to 14, and 14
                            // - 9 = 5. For "4242" the sum is 2 + 8 + 2 + 8 = 20, which passes.
                            digit -= 9;
                        }
                    }
                    sum += digit;
                    doubled = !doubled;
                }
            }
            if (sum % 10 != 0) {
                return ValidateResult.invalid(formatter.cardNumber);
            }
        }
        return ValidateResult.valid();
    }

    /**
     * The pair holds the amount first and the currency second; a null amount or a null Money
     * result both fall back to cardNumber.
     */
    public final String formatAmount(Pair pair) {
        BigDecimal amount = (BigDecimal) pair.component1();

        String result;
        if (amount != null) {
            result = new Money(amount, (String) pair.component2(), 0, AppLocale.locale).format();
            if (result != null) {
                return result;
            }
        }
        result = cardNumber;
        return result;
    }
}
