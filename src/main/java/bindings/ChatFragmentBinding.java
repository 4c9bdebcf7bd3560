package bindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/chat_fragment: the root and the search button. */
public final class ChatFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton searchButton;

    public ChatFragmentBinding(ConstraintLayout root, AppCompatButton searchButton) {
        this.root = root;
        this.searchButton = searchButton;
    }
}
