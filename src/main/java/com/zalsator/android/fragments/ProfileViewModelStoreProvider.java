/*
 * Returns the ViewModelStore of the owner held in the shared Lazy; this is the store that keeps
 * MyProfileFragment's view model.
 */
package com.zalsator.android.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ProfileViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        // Throws NullPointerException rather than handing a null store to the view model lazy.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
