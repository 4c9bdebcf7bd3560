/*
 * Holds the main activity layout's root, bottom navigation, inner container, loading frame and web
 * view. It implements ViewBinding, so getRoot returns the stored root as a plain View.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout/activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    /**
     * container and rootView are both ConstraintLayouts, so swapping them in the constructor
     * compiles but binds the wrong layout.
     */
    public final ConstraintLayout container;
    public final FrameLayout loadingLayout;
    public final WebView webView;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
                               ConstraintLayout container, FrameLayout loadingLayout, WebView webView) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        // Returns the same rootView passed to the constructor.
        return rootView;
    }
}
