package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsator.android.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {

    public final BaseMainActivity activity;

    public MainActivityInjector(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before perform is called, so repeated inject calls do nothing and a
        // throwing perform is not retried.
        if (!activity.injected) {
            activity.injected = true;

            Action component = (Action) activity.generatedComponent();
            // Fails fast if the activity is not a MainActivity.
            MainActivity mainActivity = (MainActivity) activity;
            component.perform();
        }
    }
}
