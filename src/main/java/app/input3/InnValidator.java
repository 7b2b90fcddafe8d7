package app.input3;

import java.util.regex.Pattern;

public final class InnValidator {
    public static final int[] WEIGHTS = new int[]{3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8};
    /**
     * Accepts exactly 10 or 12 ASCII digits.
     */
    public static final Pattern INN_PATTERN = Pattern.compile("\\d{10}|\\d{12}");

    // Compares the weighted digit sum of the leading digits with the check digit at length - offset.
    public static boolean isValidChecksum(int offset, int weightsOffset, String input) {
        int sum = 0;

        // Precondition: input holds only digits and i + weightsOffset stays below 11.
        for(int i = 0; i < input.length() - offset; ++i) {
            int num = input.charAt(i) - 48;
            sum += num * WEIGHTS[i + weightsOffset];
        }

        // Taking the result mod 10 maps a remainder of 10 to check digit 0.
        final boolean valid = sum % 11 % 10 == input.charAt(input.length() - offset) - 48;
        return valid;
    }
}
