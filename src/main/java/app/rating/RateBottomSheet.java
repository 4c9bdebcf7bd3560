/*
 * Shows a bottom sheet that asks for a rating and cannot be cancelled. The skip button stays
 * disabled during a three-minute countdown kept by SkipCountdownTimer, and the rate button hands
 * off to ClickDispatcher. That dispatcher calls back into requestInAppReview or openPlayStore. The
 * review path chains ReviewResultListener and DismissOnComplete, so the sheet dismisses itself
 * when the review request fails or the flow ends. The timer updates the skip button through the
 * binding and timer fields it shares with the sheet, so onDestroy cancels it.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sexting.apps.near.me.free.R;

import databinding.RateSheetBinding;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import androidx.viewbinding.ViewBindings;

public final class RateBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set only once every required view is found; the timer and this class null-check it before
     * use.
     */
    public RateSheetBinding binding;
    public SkipCountdownTimer skipTimer;
    /**
     * Counts in-app review attempts for remote-config mode 3, where only the first click gets
     * in-app review.
     */
    public int rateAttempts;
    /**
     * Null unless assigned before a review request; when set it replaces the factory-made manager.
     */
    public ReviewManager reviewManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_bottom_sheet, null, false);
        // Each required child view must be present; the last id checked is reported when one is missing.
        int missingId = R.id.app_logo;
        // Each nested step updates missingId before its check. If playstore_logo is absent, for
        // example, the throw below names playstore_logo. Only when all eight ids resolve is the
        // binding built.
        if (ViewBindings.findChildViewById(view, R.id.app_logo) != null) {
            missingId = R.id.line;
            if (ViewBindings.findChildViewById(view, R.id.line) != null) {
                missingId = R.id.playstore_logo;
                if (ViewBindings.findChildViewById(view, R.id.playstore_logo) != null) {
                    missingId = R.id.rateButton;
                    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.rateButton);
                    if (button != null) {
                        missingId = R.id.skipButton;
                        AppCompatButton skipButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.skipButton);
                        if (skipButton != null) {
                            missingId = R.id.stars_icon;
                            if (ViewBindings.findChildViewById(view, R.id.stars_icon) != null) {
                                missingId = R.id.subtitle;
                                if (ViewBindings.findChildViewById(view, R.id.subtitle) != null) {
                                    missingId = R.id.title;
                                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                                        binding = new RateSheetBinding((ConstraintLayout) view, button, skipButton);
                                        skipTimer = new SkipCountdownTimer(this);
                                        RateSheetBinding rateSheetBinding = binding;
                                        TextView textView = null;
                                        TextView skipView = rateSheetBinding != null ? rateSheetBinding.skipButton : null;
                                        if (skipView != null) {
                                            // Stays disabled until SkipCountdownTimer.onFinish
                                            // enables it and replaces the countdown label with the
                                            // skip text.
                                            skipView.setEnabled(false);
                                        }
                                        CountDownTimer countDownTimer = skipTimer;
                                        if (countDownTimer != null) {
                                            // A fresh timer is created and started each time the
                                            // view is created, so the countdown restarts with the
                                            // view.
                                            countDownTimer.start();
                                        }
                                        View rateButton = binding != null ? binding.rateButton : null;
                                        if (rateButton != null) {
                                            // Action 0 routes to the remote-config rating choice
                                            // in ClickDispatcher.
                                            rateButton.setOnClickListener(new ClickDispatcher(this, 0));
                                        }
                                        textView = binding != null ? binding.skipButton : textView;
                                        if (textView != null) {
                                            textView.setOnClickListener(new NavigationClickListener(this, 0));
                                        }
                                        // Set on both the fragment and its dialog, so back presses
                                        // and outside touches cannot close the sheet; it closes
                                        // only through explicit dismiss calls.
                                        setCancelable(false);
                                        Dialog dialog = this.getDialog();
                                        if (dialog != null) {
                                            dialog.setCancelable(false);
                                        }
                                        return binding != null ? binding.rootView : null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails; the message carries the resource name of the first view
        // found missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the skip button after the fragment is destroyed.
        CountDownTimer countDownTimer = this.skipTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.skipTimer = null;
    }

    public final void requestInAppReview() {
        Context context = requireContext();
        Context applicationContext = context.getApplicationContext();
        // Uses the context from requireContext if there is no application context.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        // A manager set beforehand (a test's FakeReviewManager) is used instead of a new one.
        ReviewManager manager = this.reviewManager != null ? this.reviewManager : ReviewManagerFactory.create(reviewContext);
        // The request runs asynchronously, so this method returns before any result exists;
        // without a Play Store connection the task fails.
        Task response = manager.requestReviewFlow();

        // The listener receives the same manager so it can launch the flow with the ReviewInfo
        // from this request; the sheet is dismissed there, not here.
        response.addOnCompleteListener(new ReviewResultListener(response, this, manager));
    }

    /**
     * Called from ClickDispatcher just before dismiss; requireActivity throws
     * IllegalStateException if the fragment is no longer attached.
     */
    public final void openPlayStore() {
        String appPackageName = requireActivity().getPackageName();
        try {
            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException unused) {
            // When no app handles the market scheme, the same package id is opened as the web
            // store page instead.
            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
