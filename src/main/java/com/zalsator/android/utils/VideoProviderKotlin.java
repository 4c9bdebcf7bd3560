/*
 * Content provider that serves files packed in the app's assets. openAssetFile maps a URI path to
 * an asset descriptor, while the query, insert, update, delete and type methods return null or
 * zero.
 */
package com.zalsator.android.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class VideoProviderKotlin extends ContentProvider {
	@Override
	public final AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		Log.d("Content Provider", "Content Provider");
		Context context = this.getContext();
		AssetManager assets = context.getAssets();
		// A URI path of /videos/intro.mp4 becomes the asset name videos/intro.mp4.
		String path = uri.getPath();
		if (path == null) {
			throw new FileNotFoundException();
		} else {
			AssetFileDescriptor descriptor = null;
			try {
				// Strip the leading '/' to get the asset-relative path
				descriptor = assets.openFd(path.substring(1));
			} catch (IOException e) {
				// The IOException is kept as the cause so callers see FileNotFoundException, the
				// only checked exception openAssetFile declares. AssetManager.openFd also fails
				// this way for assets stored compressed.
				throw (FileNotFoundException) new FileNotFoundException(path).initCause(e);
			}
			return descriptor;
		}
	}


	@Override
	public final boolean onCreate() {
		return false;
	}


	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal signal) {
		// The base implementation forwards to the five-argument query below, so this also returns
		// null.
		return super.query(uri, projection, selection, selectionArgs, sortOrder, signal);
	}


	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}


	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}


	@Override
	public final String getType(Uri uri) {
		return null;
	}


	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}


	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}
}
