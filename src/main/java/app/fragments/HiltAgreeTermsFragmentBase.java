package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.zalsator.android.fragments.AgreeTermsFragment;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactories;
import settings.GetContextFix;
import util.Preconditions;

// Hilt injection base of AgreeTermsFragment.
public abstract class HiltAgreeTermsFragmentBase extends androidx.fragment.app.n_2 implements ComponentManager {
  /**
   * Created lazily, with double-checked locking on componentLock. The field is volatile so other
   * threads never see a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableGetContext;

  public boolean injected = false;

  public HiltAgreeTermsFragmentBase() {}

  public HiltAgreeTermsFragmentBase(@LayoutRes int contentLayoutId) {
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
   * Builds the wrapper and reads disableGetContext only on the first call. Later calls keep the
   * context captured then.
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
    // Both this override and H(Activity) reach this block; the flag makes the component callback
    // run only once per instance. If the component does not implement SimpleCallback, the cast
    // throws ClassCastException.
    if (!injected) {
      injected = true;
      AgreeTermsFragment fragment = (AgreeTermsFragment) this;
      ((SimpleCallback) generatedComponent()).onDone();
    }
  }

  @Override
  public final LayoutInflater O(Bundle savedInstanceState) {
    LayoutInflater inflater = super.O(savedInstanceState);
    // Inflation goes through a clone with a wrapper tied to this fragment, and the inflater passed
    // in is left unchanged.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context m() {
    // A null base context gives null, unless disableGetContext is true. Otherwise the same wrapper
    // is returned every time.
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
    // activity fails this check.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    if (!injected) {
      injected = true;
      AgreeTermsFragment fragment = (AgreeTermsFragment) this;
      ((SimpleCallback) generatedComponent()).onDone();
    }
  }

  @NonNull
  @Override
  public final q0_2.b_2 q() {
    // The factory from super.q() is wrapped, not replaced.
    return ViewModelFactories.wrap(this, super.q());
  }
}
