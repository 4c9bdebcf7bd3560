package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class MainActivityInjector implements OnContextAvailableListener {

    public final BaseMainActivity activity;

    public MainActivityInjector(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injectMainActivity is called, so repeated inject calls do nothing
        // and a throwing injectMainActivity is not retried.
        if (!activity.injected) {
            activity.injected = true;

            MainActivityGeneratedInjector component = (MainActivityGeneratedInjector) activity.generatedComponent();
            component.injectMainActivity();
        }
    }
}
