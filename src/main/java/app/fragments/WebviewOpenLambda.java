package app.fragments;

import com.zalsator.android.MainActivity;
import com.zalsator.android.fragments.CardStackFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The match dialog's onDismiss ("send message"): opens the current user's web content in
 * MainActivity's web view.
 */
public final class WebviewOpenLambda implements Function0<Unit> {
    public final CardStackFragment fragment;

    public WebviewOpenLambda(CardStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        String url = fragment.getViewModel().currentUser().getWebviewUrl();
        ((MainActivity) fragment.requireActivity()).showContent(url != null ? url : "");
        return Unit.INSTANCE;
    }
}
