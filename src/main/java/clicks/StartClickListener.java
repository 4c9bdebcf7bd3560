/*
 * On a click, fetches the StartViewModel from the stored fragment and launches
 * createNewUserCoroutine in that view model's scope. The job then runs with the view model's
 * lifetime, not the view's, and is cancelled when the view model is cleared.
 */
package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.zalsator.android.fragments.StartFragment;
import com.zalsator.android.viewmodels.StartViewModel;

import app.viewmodel.jobs.CreateNewUserCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The start screen's "get started" click (kind 4): creates a new user in the view model's scope.
 */
public final class StartClickListener implements View.OnClickListener {
    public final Fragment target;
    public final int kind;

    public StartClickListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if target is not a StartFragment.
        StartViewModel viewModel = ((StartFragment) this.target).getViewModel();
        // Uses the default start with no extra context. The lambda hands the launched coroutine's
        // continuation to the suspend function, so it runs inside that job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> CreateNewUserCoroutineKt.createNewUserCoroutine(viewModel, continuation));
    }
}
