/*
 * Counts down three minutes in one-second steps for the rating sheet, writing the time left as
 * mm:ss into the skip button's wait label. When it finishes, it enables that button and switches
 * its text to the skip label. It reads the sheet's binding on each call, so it changes nothing
 * while the binding is null.
 */
package app.rating;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sexting.apps.near.me.free.R;

import databinding.RateSheetBinding;

public final class SkipCountdownTimer extends CountDownTimer {
    public final RateBottomSheet fragment;

    @Override
    public final void onFinish() {
        RateSheetBinding rateSheetBinding = this.fragment.binding;
        TextView labelledButton = null;
        TextView skipButton = rateSheetBinding != null ? rateSheetBinding.skipButton : null;
        if (skipButton != null) {
            skipButton.setEnabled(true);
        }
        RateBottomSheet rateBottomSheet = this.fragment;
        RateSheetBinding currentBinding = rateBottomSheet.binding;
        if (currentBinding != null) {
            labelledButton = currentBinding.skipButton;
        }
        if (labelledButton != null) {
            labelledButton.setText(rateBottomSheet.getString(R.string.action_skip));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RateBottomSheet rateBottomSheet = this.fragment;
        RateSheetBinding rateSheetBinding = rateBottomSheet.binding;
        TextView textView = rateSheetBinding != null ? rateSheetBinding.skipButton : null;
        if (textView != null) {
            Object[] formatArgs = new Object[1];

            // For example, 125400 ms gives 125 whole seconds, so 5 seconds and 2 minutes, padded
            // to 02:05; the string resource takes that as its single format argument.
            long totalSeconds = millisUntilFinished / 1000;
            long secondsRemaining = totalSeconds % 60;
            String secondsText = String.valueOf( secondsRemaining);
            while (secondsText.length() < 2) {
                secondsText = "0" + secondsText;
            }

            long totalMinutes = totalSeconds / 60;
            long minutes = totalMinutes % 60;
            String minutesText = String.valueOf( minutes);
            while (minutesText.length() < 2) {
                minutesText = "0" + minutesText;
            }

            formatArgs[0] = minutesText + ":" + secondsText;
            textView.setText(rateBottomSheet.getResources().getString(R.string.whiskeylabel_wait, formatArgs));
        }
    }

    public SkipCountdownTimer(RateBottomSheet rateBottomSheet) {
        // 180000 ms in total with a 1000 ms tick interval.
        super(180000L, 1000L);
        this.fragment = rateBottomSheet;
    }


}
