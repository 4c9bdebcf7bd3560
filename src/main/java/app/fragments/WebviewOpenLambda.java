package app.fragments;

import com.zalsator.android.MainActivity;
import com.zalsator.android.fragments.CardStackFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The match dialog's onDismiss ("send message"): opens the current user's web content in
 * MainActivity's web view, when the user has any.
 */
public final class WebviewOpenLambda implements Function0<Unit> {
    public final CardStackFragment fragment;

    public WebviewOpenLambda(CardStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        String url = fragment.getViewModel().currentUser().getWebviewUrl();
        // With no web content the dialog just closes and the card stack stays.
        if (url != null && !url.isEmpty()) {
            ((MainActivity) fragment.requireActivity()).showContent(url);
        }
        return Unit.INSTANCE;
    }
}
