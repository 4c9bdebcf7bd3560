package profile;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MenuTouchListener implements View.OnTouchListener {
    public final ProfileViewHolder holder;

    public MenuTouchListener(ProfileViewHolder holder) {
        super();
        this.holder = holder;
    }

    /**
     * Only ACTION_DOWN with a non-null view runs the menu action. Returning true consumes
     * every event, so the view's own click handling never runs.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ProfileViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        boolean isDown = event != null && event.getAction() == MotionEvent.ACTION_DOWN;
        if(isDown && view != null) {
            viewHolder.onMenuAction.invoke(view);
        }

        return true;
    }
}
