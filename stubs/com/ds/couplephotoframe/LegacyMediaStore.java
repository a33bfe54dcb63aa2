// Stand-in for the device's media store: Robolectric has none that answers an app targeting
// SDK 22 (it rejects file-path rows and does not scan a camera's output file), so the tests
// register this one under MediaStore.AUTHORITY as a device has its own.
package com.ds.couplephotoframe;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as it answers an app that targets SDK 22: it takes file paths, and
 * scans the file a camera is asked to write into a content URI. Robolectric's own fake follows the
 * rules for newer apps.
 */
public class LegacyMediaStore extends ContentProvider {
	static final List<ContentValues> inserted = new ArrayList<ContentValues>();
	static final List<String> scanned = new ArrayList<String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inserted.add(values);
		return ContentUris.withAppendedId(uri, inserted.size());
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		scanned.add(arg);
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), scanned.size()));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
