/*
 * Checks UPC-A and EAN-13 check-digit validation, then BitArray appending, reading, growth, size,
 * cloning and its limit of 32 bits per appendBits call.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.FormatException;
import org.junit.Test;
import util.bits.BitArray;

public class CheckDigitsTest {

    @Test
    public void upcAndEanCheckDigitsAreVerified() throws Exception {
        // With weights 3 and 1 from the left, 3×(0+6+0+2+1+5)=42 plus 3+0+0+9+4=16 gives 58. The
        // final digit must therefore be 2, so the next line's 3 fails.
        assertTrue(CheckDigits.isValid("036000291452"));
        assertFalse(CheckDigits.isValid("036000291453"));
        assertTrue(CheckDigits.isValid("4006381333931"));
        assertFalse(CheckDigits.isValid(""));
        try {
            // A letter O among the digits raises FormatException instead of returning false.
            CheckDigits.isValid("03600O291452");
            fail();
        } catch (FormatException expected) {
        }
    }

    @Test
    public void bitArrayAppendsGetsAndGrows() {
        BitArray bits = new BitArray();
        bits.appendBits(6, 3);
        bits.appendBit(true);
        assertTrue(bits.getBit(0));
        assertTrue(bits.getBit(1));
        assertFalse(bits.getBit(2));
        assertTrue(bits.getBit(3));
        assertEquals(" XX.X", bits.toString());

        BitArray more = new BitArray();
        more.appendBits(0xFFFFFFFF, 32);
        bits.appendBitArray(more);
        // 4 + 32 bits = 36, held in two words and rounded up to 5 bytes.
        assertEquals(36, bits.size);
        assertEquals(2, bits.bits.length);
        assertTrue(bits.getBit(35));
        assertEquals(5, bits.getSizeInBytes());
        assertEquals(bits, bits.clone());
        try {
            bits.appendBits(1, 33);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
