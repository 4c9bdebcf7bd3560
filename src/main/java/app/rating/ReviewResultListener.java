package app.rating;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

/**
 * Runs when the review info request finishes. It starts the review flow, or dismisses the sheet straight away
 * if the request failed.
 */
public final class ReviewResultListener implements OnCompleteListener {
    public final Task request;
    public final RateBottomSheet fragment;
    public final ReviewManager manager;

    @Override
    public final void onComplete(Task req) {
        Task request = this.request;
        RateBottomSheet sheet = this.fragment;
        ReviewManager manager = this.manager;
        // The stored request is the same task that is passed in.
        if (request.isSuccessful()) {
            FragmentActivity activity = sheet.getActivity();
            // Without an activity nothing else happens, not even the dismiss.
            if (activity != null) {
                Task flow = manager.launchReviewFlow(activity, (ReviewInfo) req.getResult());
                flow.addOnCompleteListener(new DismissOnComplete(sheet));
                return;
            }
            return;
        }
        sheet.dismiss();
    }

    public ReviewResultListener(Task request, RateBottomSheet rateBottomSheet, ReviewManager manager) {

        this.request = request;
        this.fragment = rateBottomSheet;
        this.manager = manager;
    }
}
