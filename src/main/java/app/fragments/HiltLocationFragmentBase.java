/*
 * Prepares a fragment for Hilt: attaching builds a context wrapper that knows the component, then
 * the lazily created component is cast to LocationFragmentInjector and injectLocation runs once.
 * Later, getContext returns that wrapper, the layout inflater is cloned around a fresh wrapper,
 * and the default view-model factory is routed through Hilt. The wrapper and the injection are
 * one-shot per instance.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Hilt injection base of LocationFragment.
public abstract class HiltLocationFragmentBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a manager created under the lock is visible to threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Set before injecting, so whichever attach override runs second does not inject again.
   */
  public boolean injected = false;

  public HiltLocationFragmentBase() {}

  public HiltLocationFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists. The second check, made under the
    // lock, stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =  new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Only the first call builds the wrapper and evaluates disableGetContextFix. Later calls keep the
   * first context.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // super.getContext() is used because this class's getContext() calls back into this method
      // while the wrapper is still null, which would recurse without end.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Shared with onAttach(Activity); the flag limits injectLocation to one call. A component that
    // does not implement LocationFragmentInjector makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      ((LocationFragmentInjector) generatedComponent())
          .injectLocation();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new wrapper, separate from the contextWrapper field, so
    // inflated views resolve against the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // With no base context this gives null, unless disableGetContextFix is true. Otherwise it returns
    // the same wrapper every time.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Runs before initializeComponentContext so it compares against the wrapper from an earlier
    // attach. Reattaching to a different activity fails with IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((LocationFragmentInjector) generatedComponent())
          .injectLocation();
    }
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from the super call is wrapped, not replaced.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
