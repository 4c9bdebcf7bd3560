package com.zalsator.android.fragments;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;

import runtime.LambdaBase;

/**
 * Returns the fragment it was built with, on every call.
 */
public final class FragmentProvider extends LambdaBase implements NoArgFunction {

	public final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return this.fragment;
	}
}
