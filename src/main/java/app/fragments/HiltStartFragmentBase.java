package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.StartFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of StartFragment.
public abstract class HiltStartFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Double-checked locking on componentLock makes sure only one manager is built. Volatile so
   * other threads never read a partial one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltStartFragmentBase() {}

  public HiltStartFragmentBase(@LayoutRes int contentLayoutId) {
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
   * Only the first call sets the wrapper and disableGetContext. Repeated calls do nothing.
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
    // This override and H(Activity) share the block; the flag runs injectStart only once. A
    // component that does not implement StartFragmentInjector makes the cast throw
    // ClassCastException.
    if (!injected) {
      injected = true;
      StartFragment fragment = (StartFragment) this;
      ((StartFragmentInjector) generatedComponent())
          .injectStart();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Inflation goes through a clone with a wrapper tied to this fragment. The inflater passed in
    // is not modified.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // Null is returned when the base context is null and disableGetContext is false. Otherwise the
    // one wrapper is returned.
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // Attaching again to a different activity fails here, so the wrapper matches a single
    // activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      StartFragment fragment = (StartFragment) this;
      ((StartFragmentInjector) generatedComponent())
          .injectStart();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped by ViewModelFactories rather than replaced.
    return ViewModelFactories.wrap(this, super.q());
  }
}
