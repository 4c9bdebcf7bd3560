package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.LocationFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of LocationFragment.
public abstract class HiltLocationFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Created once, under double-checked locking on componentLock. Volatile ensures other threads
   * never see a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltLocationFragmentBase() {}

  public HiltLocationFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =  new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.h();
  }

  /**
   * Only the first call builds the wrapper and evaluates disableGetContext. Later calls keep the
   * first context.
   */
  public final void inject() {
    if (contextWrapper == null) {
      contextWrapper =
          new ViewComponentManager$FragmentContextWrapper(super.m(), this);
      disableGetContext = GetContextFix.isDisabled(super.m());
    }
  }

  @Override
  public final void I(Context context) {
    super.I(context);
    inject();
    // Reached from both attach overrides; the flag makes injectLocation run once. A component that
    // does not implement LocationFragmentInjector makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      LocationFragment fragment = (LocationFragment) this;
      ((LocationFragmentInjector) generatedComponent())
          .injectLocation();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Inflation goes through a clone with a wrapper tied to this fragment. The inflater passed in
    // is not altered.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // With no base context this gives null, unless disableGetContext is true. Otherwise it returns
    // the same wrapper every time.
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // A wrapper built for one activity is never reused for another; attaching again to a different
    // activity fails here.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      LocationFragment fragment = (LocationFragment) this;
      ((LocationFragmentInjector) generatedComponent())
          .injectLocation();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped, not replaced.
    return ViewModelFactories.wrap(this, super.q());
  }
}
