/*
 * Turns the fragment-returning function into a ViewModelStoreOwner producer for
 * MyProfileFragment's LazyKt.lazy.
 */
package com.zalsator.android.fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ProfileStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the wrapped function returns something that is not a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
