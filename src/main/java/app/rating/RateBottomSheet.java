package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sexting.apps.near.me.free.R;

import databinding.RateSheetBinding;
import inappreview.ReviewService;
import inappreview.ReviewUnavailableException;
import serviceconnection.BindingRunnable;
import serviceconnection.PendingTaskRemover;
import serviceconnection.PlayLogger;
import serviceconnection.ServiceBinder;
import tasks.ResultTask;
import tasks.ResultTaskSource;
import views.ThreadChecks;

/**
 * Rate prompt sheet. The skip button stays disabled while the countdown runs. rateAttempts counts
 * in-app review requests made in mode 3.
 */
public final class RateBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_CODE;
    public RateSheetBinding binding;
    public SkipCountdownTimer skipTimer;
    public int rateAttempts;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root is returned once every required child is found.
        View view = inflater.inflate(R.layout.rate_bottom_sheet, null, false);
        // Each required child view must be present; the last id checked is reported when one is missing.
        int missingId = R.id.app_logo;
        if (((AppCompatImageView) ThreadChecks.findChildViewById(view, R.id.app_logo)) != null) {
            missingId = R.id.line;
            if (ThreadChecks.findChildViewById(view, R.id.line) != null) {
                missingId = R.id.playstore_logo;
                if (((AppCompatImageView) ThreadChecks.findChildViewById(view, R.id.playstore_logo)) != null) {
                    missingId = R.id.rateButton;
                    AppCompatButton button = (AppCompatButton) ThreadChecks.findChildViewById(view, R.id.rateButton);
                    if (button != null) {
                        missingId = R.id.skipButton;
                        AppCompatButton button2 = (AppCompatButton) ThreadChecks.findChildViewById(view, R.id.skipButton);
                        if (button2 != null) {
                            missingId = R.id.stars_icon;
                            if (((AppCompatImageView) ThreadChecks.findChildViewById(view, R.id.stars_icon)) != null) {
                                missingId = R.id.subtitle;
                                if (((TextView) ThreadChecks.findChildViewById(view, R.id.subtitle)) != null) {
                                    missingId = R.id.title;
                                    if (((TextView) ThreadChecks.findChildViewById(view, R.id.title)) != null) {
                                        // The binding is built only after all the checks pass, and
                                        // it keeps just the root and the two buttons.
                                        binding = new RateSheetBinding((ConstraintLayout) view, button, button2);
                                        skipTimer = new SkipCountdownTimer(this);
                                        RateSheetBinding rateSheetBinding = binding;
                                        TextView textView = null;
                                        TextView textView2 = rateSheetBinding != null ? rateSheetBinding.skipButton : null;
                                        if (textView2 != null) {
                                            // Disabled before the timer starts. The timer's
                                            // onFinish enables it again.
                                            textView2.setEnabled(false);
                                        }
                                        CountDownTimer countDownTimer = skipTimer;
                                        if (countDownTimer != null) {
                                            countDownTimer.start();
                                        }
                                        RateSheetBinding rateSheetBinding2 = binding;
                                        View rateButton = rateSheetBinding2 != null ? rateSheetBinding2.rateButton : null;
                                        if (rateButton != null) {
                                            rateButton.setOnClickListener(new ClickDispatcher(this, 0));
                                        }
                                        RateSheetBinding rateSheetBinding3 = binding;
                                        textView = rateSheetBinding3 != null ? rateSheetBinding3.skipButton : textView;
                                        if (textView != null) {
                                            textView.setOnClickListener(new NavigationClickListener(this, 0));
                                        }
                                        this.t0 = false;
                                        Dialog dialog = this.y0;
                                        if (dialog != null) {
                                            // A non-cancelable dialog is not closed by the back
                                            // button or by touches outside it, so the user has to
                                            // use the buttons.
                                            dialog.setCancelable(false);
                                        }
                                        RateSheetBinding rateSheetBinding4 = binding;
                                        return rateSheetBinding4 != null ? rateSheetBinding4.rootView : null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that was not found, by its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void L() {
        this.T = true;
        // Cancelling stops later ticks from touching the button. Clearing the field lets the next
        // onCreateView start a fresh timer.
        CountDownTimer countDownTimer = this.skipTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.skipTimer = null;
    }

    /**
     * Asks the Play review service for review info. The result is delivered later to
     * ReviewResultListener.
     */
    public final void requestInAppReview() {
        Context context = c0();
        Context applicationContext = context.getApplicationContext();
        // Uses the context from c0 if there is no application context.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        com.google.android.play.core.review.b_2 manager = new com.google.android.play.core.review.b_2(new ReviewService(reviewContext));
        ReviewService service = manager.a;
        PlayLogger logger = ReviewService.LOGGER;
        logger.log("requestInAppReview (%s)", service.packageName);
        ResultTask response;
        // Without a Play Store connection the request fails right away.
        if (service.connection == null) {
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", objArr));
            }
            response = Tasks.c(new ReviewUnavailableException());
        } else {
            ResultTaskSource tcs = new ResultTaskSource<>();
            ServiceBinder binder = service.connection;
            BindingRunnable requestTask = new BindingRunnable(service, tcs, tcs, 1);

            // The task source is registered as pending under the binder lock before any work is
            // posted. It is removed again when its task completes.
            synchronized (binder.lock) {
                binder.pendingTasks.add(tcs);
                tcs.task.addOnCompleteListener(new PendingTaskRemover(binder, tcs));
            }

            synchronized (binder.lock) {
                // The counter goes up on every request. A previous value above 0 means a
                // connection was already counted, and this is only logged at debug level.
                if (binder.connectionCount.getAndIncrement() > 0) {
                    PlayLogger binderLogger = binder.logger;
                    Object[] objArr2 = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayLogger.format(binderLogger.tag, "Already connected to the service.", objArr2));
                    }
                }
            }
            BindingRunnable bindTask = new BindingRunnable(binder, tcs, requestTask, 0);
            // Binding and the request run on the binder's handler, so this method returns before
            // any result exists.
            binder.getHandler().post(bindTask);
            response = tcs.task;
        }

        // response is passed twice. The listener checks the same task it receives.
        response.addOnCompleteListener(new ReviewResultListener(response, this, manager));
    }

    /**
     * The market: scheme needs the store app. If no activity handles it, the web store page is
     * opened instead.
     */
    public final void openPlayStore() {
        String appPackageName = b0().getPackageName();
        try {
            b0().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException unused) {
            b0().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    static {
        DEFAULT_CODE = 0;
    }
}
