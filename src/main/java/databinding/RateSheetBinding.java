/*
 * Holds the rate bottom sheet's root layout and its rate and skip buttons in public final fields,
 * each set once by the constructor and never changed afterwards.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/rate_bottom_sheet: the root and the two buttons. */
public final class RateSheetBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton rateButton;
    public final AppCompatButton skipButton;

    public RateSheetBinding(ConstraintLayout rootView, AppCompatButton rateButton, AppCompatButton skipButton) {
        this.rootView = rootView;
        this.rateButton = rateButton;
        this.skipButton = skipButton;
    }
}
