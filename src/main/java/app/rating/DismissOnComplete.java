package app.rating;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Dismisses the sheet once the review flow finishes, whether it succeeded or failed.
 */
public final class DismissOnComplete implements OnCompleteListener {
    public final RateBottomSheet sheet;

    @Override
    public final void onComplete(Task it) {
        this.sheet.dismiss();
    }

    public DismissOnComplete(RateBottomSheet rateBottomSheet) {

        this.sheet = rateBottomSheet;
    }
}
