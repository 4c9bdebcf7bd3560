package app.rating;

import tasks.CompletionListener;
import tasks.ResultTask;

/**
 * Calls l0 on the sheet once the review flow finishes, whether it succeeded or failed.
 */
public final class DismissOnComplete implements CompletionListener {
    public final RateBottomSheet activity;

    @Override
    public final void onComplete(ResultTask it) {
        RateBottomSheet sheet = this.activity;
        sheet.l0();
    }

    public DismissOnComplete(RateBottomSheet rateBottomSheet) {

        this.activity = rateBottomSheet;
    }
}
