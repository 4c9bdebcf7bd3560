package app.rating;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;

import tasks.CompletionListener;
import tasks.ResultTask;

/**
 * Runs when the review info request finishes. It starts the review flow, or calls l0 straight away
 * if the request failed.
 */
public final class ReviewResultListener implements CompletionListener {
    public final ResultTask request;
    public final RateBottomSheet fragment;
    public final com.google.android.play.core.review.b_2 manager;

    @Override
    public final void onComplete(ResultTask req) {
        ResultTask request = this.request;
        RateBottomSheet sheet = this.fragment;
        com.google.android.play.core.review.b_2 manager = this.manager;
        // The stored request is the same task that is passed in.
        if (request.isSuccessful()) {
            FragmentActivity activity = sheet.k();
            // Without an activity nothing else happens, not even l0.
            if (activity != null) {
                ResultTask flow = manager.launchReviewFlow(activity, (ReviewInfo) req.getResult());
                flow.addOnCompleteListener(new DismissOnComplete(sheet));
                return;
            }
            return;
        }
        sheet.l0();
    }

    public ReviewResultListener(ResultTask request, RateBottomSheet rateBottomSheet, com.google.android.play.core.review.b_2 manager) {

        this.request = request;
        this.fragment = rateBottomSheet;
        this.manager = manager;
    }
}
