package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.LoginFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of LoginFragment.
public abstract class HiltLoginFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Double-checked locking on componentLock builds one manager. The field is volatile so a
   * concurrent reader never sees it half built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltLoginFragmentBase() {}

  public HiltLoginFragmentBase(@LayoutRes int contentLayoutId) {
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
   * The first call fixes both the wrapper and disableGetContext. Later calls return without doing
   * anything.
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
    // Both attach overrides reach this; the flag makes refresh run once. A component that is not
    // Refreshable makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      LoginFragment fragment = (LoginFragment) this;
      ((Refreshable) generatedComponent()).refresh();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // The returned clone inflates with a wrapper tied to this fragment. The original inflater
    // stays unchanged.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // Null only when the base context is null and disableGetContext is false. Otherwise the single
    // wrapper is returned.
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // Attaching again to a different activity fails this check, so the wrapper never serves two
    // activities.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      LoginFragment fragment = (LoginFragment) this;
      ((Refreshable) generatedComponent()).refresh();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped by ViewModelFactories rather than replaced.
    return ViewModelFactories.wrap(this, super.q());
  }
}
