/*
 * Click handler, written as a one-argument Kotlin function, that opens a list dialog for a
 * fragment offering report, block and cancel. DialogClickListener gets the same fragment and the
 * clicked view so it can act on the chosen entry.
 */
package com.zalsator.android.fragments;

import android.view.View;

import com.sexting.apps.near.me.free.R;

import app.di.DialogUtils;
import app.fragments.DialogClickListener;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ReportMenuListener extends Lambda<Unit> implements Function1<View, Unit> {

	public final CardStackFragment fragment;

	public ReportMenuListener(CardStackFragment cardStackFragment) {
		// Arity 1 tells the Kotlin Lambda base that this function takes one argument.
		super(1);
		this.fragment = cardStackFragment;
	}

	@Override
	public final Unit invoke(View object) {
		View view = object;
		
		CardStackFragment cardStackFragment = this.fragment;
		ArrayList<String> options = new ArrayList<>();
		options.add(cardStackFragment.getString(R.string.action_report));
		options.add(cardStackFragment.getString(R.string.action_block));
		options.add(cardStackFragment.getString(R.string.action_cancel));
		
		DialogUtils.showListDialog(cardStackFragment, options, new DialogClickListener(cardStackFragment, view), view);
		return Unit.INSTANCE;
	}
}
