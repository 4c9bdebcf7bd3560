package com.zalsator.android.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import modellazy.ViewModelLazies;

import runtime.LambdaBase;

import core.LazyValue;

public final class FactoryProvider extends LambdaBase implements NoArgFunction {

	public final Fragment fragment;
	public final LazyValue ownerLazy;

	public FactoryProvider(Fragment fragment, LazyValue lazy) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = lazy;
	}

	/**
	 * Uses the owner's default factory first and falls back to the fragment's own when the owner
	 * has none or returns null. For StartFragment the owner is the fragment itself, so both paths
	 * reach the same fragment.
	 */
	@Override
	public final Object invoke() {
		ViewModelStoreOwner invoke = ViewModelLazies.getOwner(ownerLazy);
		HasDefaultViewModelProviderFactory storeOwner = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
		ViewModelProvider.Factory defaultFactory = storeOwner != null ? storeOwner.getDefaultViewModelProviderFactory() : null;
		if (defaultFactory == null) {
			defaultFactory = this.fragment.getDefaultViewModelProviderFactory();
		}
		return defaultFactory;
	}
}
