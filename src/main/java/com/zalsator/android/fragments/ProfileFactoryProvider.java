/*
 * Produces the ViewModelProvider.Factory for MyProfileFragment's view model. It uses the default
 * factory of the owner held in the shared Lazy when that owner implements
 * HasDefaultViewModelProviderFactory. Otherwise it uses the fragment's own default factory.
 */
package com.zalsator.android.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;

    public ProfileFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner host = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (host instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) host;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory result;
        if (factoryOwner != null) {
            result = factoryOwner.getDefaultViewModelProviderFactory();
        } else {
            result = null;
        }

        // Reached both when the owner lacks the interface and when it returns null, so the
        // fragment's factory covers either case.
        if (result == null) {
            result = this.fragment.getDefaultViewModelProviderFactory();
        }

        // Throws NullPointerException if both sources yield null, so the view model lazy never
        // gets a null factory.
        Intrinsics.checkNotNullExpressionValue(result, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return result;
    }
}
