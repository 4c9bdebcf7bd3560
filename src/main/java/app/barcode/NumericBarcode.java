package app.barcode;

public abstract class NumericBarcode extends android.support.v4.media.b_2 {

    /**
     * Final, so every subclass reports the same constant 9 from D.
     */
    @Override
    public final int D() {
        return 9;
    }

}
