package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.CardStackFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of CardStackFragment.
public abstract class HiltCardStackFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Lazily created, with double-checked locking on componentLock. Volatile so a concurrent reader
   * never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltCardStackFragmentBase() {}

  public HiltCardStackFragmentBase(@LayoutRes int contentLayoutId) {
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
   * Only the first call creates the wrapper and sets disableGetContext. Later calls reuse them
   * unchanged.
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
    // This override and H(Activity) both reach here; the flag limits the component callback to one
    // run. A component that is not Resettable makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      CardStackFragment fragment = (CardStackFragment) this;
      ((Resettable) generatedComponent()).reset();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Views inflated through the returned clone get a wrapper tied to this fragment. The inflater
    // passed in is not modified.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // Returns null when there is no base context, unless disableGetContext is set. Otherwise it
    // returns the one wrapper built by inject().
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // Attaching again to a different activity fails here, so the stored wrapper always matches a
    // single activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      CardStackFragment fragment = (CardStackFragment) this;
      ((Resettable) generatedComponent()).reset();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped by ViewModelFactories rather than replaced.
    return ViewModelFactories.wrap(this, super.q());
  }
}
