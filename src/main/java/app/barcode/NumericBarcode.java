package app.barcode;

public abstract class NumericBarcode extends com.google.zxing.oned.OneDimensionalCodeWriter {

    /**
     * Final, so every subclass reports the same constant 9 from getDefaultMargin.
     */
    @Override
    public final int getDefaultMargin() {
        return 9;
    }

}
