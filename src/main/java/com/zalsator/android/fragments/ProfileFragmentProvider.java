/*
 * A no-argument function returning the fragment it was built with; it starts MyProfileFragment's
 * owner chain.
 */
package com.zalsator.android.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
