package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.CreateAccountFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of CreateAccountFragment.
public abstract class HiltCreateAccountFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Built on first use, with double-checked locking on componentLock. The field is volatile so no
   * thread sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltCreateAccountFragmentBase() {}

  public HiltCreateAccountFragmentBase(@LayoutRes int contentLayoutId) {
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
   * The wrapper and disableGetContext are set together on the first call only. Later calls change
   * nothing.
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
    // Shared with H(Activity): whichever runs first injects, and the flag stops a second
    // injection. The component must implement CreateAccountFragmentInjector, or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      CreateAccountFragment fragment = (CreateAccountFragment) this;
      ((CreateAccountFragmentInjector) generatedComponent())
          .injectCreateAccount();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Inflation uses a clone whose context is a wrapper tied to this fragment; the original
    // inflater stays as it was.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // Null is returned only when the base context is null and disableGetContext is false.
    // Otherwise callers get the single wrapper.
    if (super.m() == null && !disableGetContext) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final void H(@NonNull Activity activity) {
    T = true;
    // The stored wrapper must belong to this activity. Attaching again to another activity fails
    // here.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      CreateAccountFragment fragment = (CreateAccountFragment) this;
      ((CreateAccountFragmentInjector) generatedComponent())
          .injectCreateAccount();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is kept and wrapped by ViewModelFactories.
    return ViewModelFactories.wrap(this, super.q());
  }
}
