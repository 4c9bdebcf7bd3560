package com.zalsator.android.fragments;

import androidx.lifecycle.ViewModelStore;

import app.function.Function0;

import runtime.LambdaBase;

import lazy.Lazy;

import viewmodel.FragmentViewModelLazyKt;

import checks.Intrinsics;

/**
 * Supplies the store that holds the view model. It is resolved from the shared lazy owner, which
 * is forced on the first call.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = FragmentViewModelLazyKt.ownerOf(this.owner).getViewModelStore();
        // Fails fast if the owner hands back a null store.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
