package com.ds.couplephotoframe.extra;

import android.graphics.Typeface;

/**
 * Implemented by the text screen: FontFragment hands it the tapped face and ColorFragment the
 * tapped colour's position in StyleData.colors.
 */
public interface FontsInterface {
	void setTypeface(Typeface typeface);

	void setColorcode(int position);
}
