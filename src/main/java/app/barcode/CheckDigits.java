/*
 * Holds the bar-width tables for the guard and digit patterns of one-dimensional barcode writers,
 * and computes and checks a mod-10 check digit over a string of decimal digits. ALL_PATTERNS is
 * filled once in the static initializer from DIGIT_PATTERNS, and isValid strips the last character
 * and compares it with computeCheckDigit over the rest.
 */
package app.barcode;

public abstract class CheckDigits extends com.google.zxing.oned.OneDimensionalCodeWriter {

    public static final int START_GUARD[] = { 1, 1, 1 };
    public static final int MIDDLE_GUARD[] = { 1, 1, 1, 1, 1 };
    public static final int END_GUARD[] = { 1, 1, 1, 1, 1, 1 };

    /** The 4-digit, modulus-7 patterns for digit encoding  */
    public static final int DIGIT_PATTERNS[][] = { { 3, 2, 1, 1 }, // 0
        { 2, 2, 2, 1 }, // 1
        { 2, 1, 2, 2 }, // 2
        { 1, 4, 1, 1 }, // 3
        { 1, 1, 3, 2 }, // 4
        { 1, 2, 3, 1 }, // 5
        { 1, 1, 1, 4 }, // 6
        { 1, 3, 1, 2 }, // 7
        { 1, 2, 1, 3 }, // 8
        { 3, 1, 1, 2 } }; // 9

    /** DIGIT_PATTERNS followed by each of them reversed  */
    public static final int ALL_PATTERNS[][] = new int[20][];

    static {
        // Entries 0 to 9 share the very arrays of DIGIT_PATTERNS; no copy of them is made.
        System.arraycopy(DIGIT_PATTERNS, 0, ALL_PATTERNS, 0, 10);

        for (int i = 10; i < 20; i++) {
            int widths[] = DIGIT_PATTERNS[i - 10];
            int reversedWidths[] = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                // For example digit 0, {3, 2, 1, 1}, is stored at index 10 as {1, 1, 2, 3}.
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            ALL_PATTERNS[i] = reversedWidths;
        }
    }

    /** Computes the check digit of the given digits; digits are weighted 3 and 1 from the right. */
    public static int computeCheckDigit(CharSequence s) throws com.google.zxing.FormatException {
        int length = s.length();
        int count = 0;

        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw com.google.zxing.FormatException.getFormatInstance();
            }
            count += digit;
        }
        count *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw com.google.zxing.FormatException.getFormatInstance();
            }
            count += digit;
        }
        // Example for "12345": (5+3+1)*3 + (4+2) = 33, and (1000 - 33) % 10 = 7.
        return (1000 - count) % 10;
    }

    public static boolean isValid(CharSequence s) throws com.google.zxing.FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        // So isValid("123457") is true; a non-digit in any earlier position throws FormatException
        // from computeCheckDigit.
        int check = Character.digit(s.charAt(length - 1), 10);
        return computeCheckDigit(s.subSequence(0, length - 1)) == check;
    }

}
