package com.zalsator.android.fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import runtime.LambdaBase;

/**
 * Wraps another provider and casts its result to ViewModelStoreOwner; any other result type throws
 * ClassCastException.
 */
public final class StoreOwnerProvider extends LambdaBase implements NoArgFunction {

	public final NoArgFunction provider;

	public StoreOwnerProvider(NoArgFunction function0) {
		super(0);
		this.provider = function0;
	}

	@Override
	public final Object invoke() {
		return (ViewModelStoreOwner)this.provider.invoke();
	}
}
