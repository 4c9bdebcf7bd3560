/*
 * Adds a ten-entry parity lookup table to the check-digit base class.
 */
package app.barcode;

public abstract class UpcEncoder extends CheckDigits {

    public static final int PARITY_TABLE[] = { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };

}
