package com.quameto.common;

/**
 * Checks an 18-character resident identity card number: 17 digits, then the check character
 * (0-9 or X) that the weighted sum of the digits gives (GB 11643).
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public boolean isValid(String idCard) {
        // A lower-case x is accepted here and upper-cased before the comparison.
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: if the sum is 123, then 123 % 11 = 2 and CHECKS gives 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECKS.charAt(sum % 11);
    }
}
