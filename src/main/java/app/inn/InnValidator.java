/*
 * Checks the digits of a string against an 11-digit checksum rule and returns a ValidateResult.
 * Input without text is accepted, and any other digit count is rejected.
 */
package app.inn;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

import strings.StringUtils2;
import efs.validation.ValidateResult;
import androidx.activity.r_2;

public final class InnValidator {

    /**
     * Passed to ValidateResult.invalid to build the result returned for every rejected input.
     */
    public final String inn;

    public InnValidator(String inn) {
        this.inn = inn;
    }

    public ValidateResult validate(String data) {
        ValidateResult validateResult = ValidateResult.invalid(this.inn);
        if (StringUtils2.hasText(data)) {
            // All non-digit characters are dropped first, so separators such as dashes or spaces
            // do not change the outcome.
            String noneDigit = new Regex("[^0-9]+").replace(data, "");
            List<Integer> digits = new ArrayList<>();
            for (int i = 0; i < noneDigit.length(); i++) {
                digits.add(Character.getNumericValue(noneDigit.charAt(i)));
            }
            // Exactly 11 digits are needed: nine body digits and two check digits.
            if (digits.size() == 11) {
                // число из первых девяти цифр
                int num1 = 0;
                int multiplier = 1;
                for (int i = 0; i < 9; i++) {
                    num1 += digits.get(8 - i) * multiplier;
                    multiplier *= 10;
                }
                // контрольная сумма: цифры с весами 9..1
                int num2 = 0;
                for (int i = 0; i < 9; i++) {
                    num2 += digits.get(i) * (9 - i);
                }
                // The check digits are read as one two-digit number, so digits 9 and 5 give 95.
                int lastDigit = digits.get(9) * 10 + digits.get(10);
                int newNum3;
                // The checksum is tested only when the nine body digits, read as a number, exceed
                // 1001998, and anything at or below that stays invalid. Example: body 112233445
                // has weighted sum 95, which is under 100, so it needs check digits 95.
                if (num1 > 1001998) {
                    if (num2 >= 100) {
                        // For sums of 100 or more, a sum of 100 or 101, or any sum whose remainder
                        // mod 101 is 100, needs check digits 00. Otherwise the remainder must
                        // match, so a sum of 150 needs 49.
                        if ((num2 == 100 || num2 == 101 || (newNum3 = num2 % 101) == 100) ? lastDigit == 0 : newNum3 == lastDigit) {
                            validateResult = ValidateResult.valid();
                        }
                    } else if (num2 == lastDigit) {
                        validateResult = ValidateResult.valid();

                    }
                }
            }
        } else {
            validateResult = ValidateResult.valid();
        }
        return validateResult;
    }
}
