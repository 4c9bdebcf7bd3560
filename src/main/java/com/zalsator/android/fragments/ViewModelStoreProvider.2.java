package com.zalsator.android.fragments;

import androidx.lifecycle.ViewModelStore;

import functions.NoArgFunction;

import modellazy.ViewModelLazies;

import runtime.LambdaBase;

import core.LazyValue;

public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {

	public final LazyValue ownerLazy;

	public ViewModelStoreProvider(LazyValue lazy) {
		super(0);
		this.ownerLazy = lazy;
	}

	/**
	 * Takes the store from the shared owner lazy, so the store and the extras and factory
	 * providers all come from the same owner.
	 */
	@Override
	public final Object invoke() {
		ViewModelStore viewModelStore = ViewModelLazies.getOwner(ownerLazy).getViewModelStore();
		return viewModelStore;
	}
}
