package com.zalsator.android.fragments;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import extras.ModelExtras;

import functions.NoArgFunction;

import modellazy.ViewModelLazies;

import runtime.LambdaBase;

import core.LazyValue;

public final class CreationExtrasProvider extends LambdaBase implements NoArgFunction {

	public final LazyValue ownerLazy;

	public CreationExtrasProvider(LazyValue lazy) {
		super(0);
		this.ownerLazy = lazy;
	}

	/**
	 * Falls back to ModelExtras.Empty when the owner lacks HasDefaultViewModelProviderFactory or
	 * returns null extras, so the result is never null.
	 */
	@Override
	public final Object invoke() {
		ViewModelStoreOwner invoke = ViewModelLazies.getOwner(ownerLazy);
		HasDefaultViewModelProviderFactory storeOwner = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
		ModelExtras creationExtras = storeOwner != null ? storeOwner.getDefaultViewModelCreationExtras() : null;
		return creationExtras == null ? ModelExtras.Empty.INSTANCE : creationExtras;
	}
}
