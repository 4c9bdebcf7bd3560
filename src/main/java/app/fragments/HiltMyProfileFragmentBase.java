package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.MyProfileFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of MyProfileFragment.
public abstract class HiltMyProfileFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Built lazily, with double-checked locking on componentLock. Volatile ensures a half-built
   * manager is never seen.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltMyProfileFragmentBase() {}

  public HiltMyProfileFragmentBase(@LayoutRes int contentLayoutId) {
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
   * Creates the wrapper and sets disableGetContext on the first call only. Later calls reuse them.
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
    // Shared with H(Activity); the flag keeps dismiss to a single call per instance. A component
    // that is not Dismissible makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      MyProfileFragment fragment = (MyProfileFragment) this;
      ((Dismissible) generatedComponent()).dismiss();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Views inflated through the clone get a wrapper tied to this fragment. The inflater passed in
    // is untouched.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // A null base context gives null unless disableGetContext is true. Otherwise the same wrapper
    // is returned.
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // A second attach to a different activity fails here, so the wrapper stays bound to one
    // activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      MyProfileFragment fragment = (MyProfileFragment) this;
      ((Dismissible) generatedComponent()).dismiss();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped, not swapped out.
    return ViewModelFactories.wrap(this, super.q());
  }
}
