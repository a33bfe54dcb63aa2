/*
 * Collects a line of text for the editor. Each edit is mirrored into previewText, and the pager's
 * Font and Color fragments restyle that preview through the FontsInterface callbacks. Done renders
 * the trimmed text in the preview's current face, colour and size into a bitmap. It appends the
 * bitmap to the static textBitmaps list, which outlives this activity, sets result code 2 and
 * finishes. Empty or whitespace-only input only shows a toast and leaves the screen open.
 */
package com.ds.couplephotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.ds.couplephotoframe.extra.FontsInterface;

import unnamed.ColorFragment;
import unnamed.FontFragment;
import unnamed.StyleData;

/**
 * Text screen: the typed text is previewed in the picked font and colour. Done draws it into a
 * bitmap, appends that to textBitmaps and returns result 2 to the editor.
 */
public class TextView_Tabs_Activity extends FragmentActivity implements FontsInterface {
	/**
	 * One entry per text placed in the editor, newest last. The editor's undo removes the last.
	 */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();

	EditText editText;
	TextView previewText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_functionality_activity);

		editText = (EditText) findViewById(R.id.edit_text);
		previewText = (TextView) findViewById(R.id.preview_text);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// onTextChanged receives the field's whole current text, so the preview always
				// matches the field, including after deletions.
				previewText.setText(s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager1);
		viewPager.setAdapter(new TextPagerAdapter(getSupportFragmentManager()));
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// Selected and unselected tab text are both white, so only the red indicator shows which
		// tab is active.
		tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
		tabLayout.setSelectedTabIndicatorColor(Color.RED);

		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes input such as "  " count as empty. The trimmed text, not the raw
				// field, is what gets drawn.
				String text = editText.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(getApplicationContext(), "Please type some text", Toast.LENGTH_SHORT).show();
					return;
				}
				// The bitmap is added before finish, so the list already holds it when the caller
				// handles result code 2.
				textBitmaps.add(drawText(text));
				setResult(2);
				finish();
			}
		});
	}

	/**
	 * Draws the text in the preview's face, colour and size onto a bitmap just large enough for it.
	 */
	private Bitmap drawText(String text) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(previewText.getTypeface());
		paint.setColor(previewText.getCurrentTextColor());
		paint.setTextSize(previewText.getTextSize());
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// measureText can return a fractional width. Rounding up and adding one pixel keeps the
		// last glyph's edge inside the bitmap; for example, 120.3 gives a width of 122.
		int width = (int) Math.ceil(paint.measureText(text)) + 1;
		// Ascent is negative and descent positive, so their difference is the full line height.
		// For example, ascent -28 and descent 7 give 35, and the bitmap is 36 high.
		int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 1;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Placing the baseline at -ascent puts the top of the tallest glyph at y 0, so nothing is
		// clipped above.
		new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
		return bitmap;
	}

	@Override
	public void setTypeface(Typeface typeface) {
		previewText.setTypeface(typeface);
	}

	@Override
	public void setColorcode(int position) {
		// position indexes StyleData.colors directly; there is no bounds check against its
		// entries.
		previewText.setTextColor(StyleData.colors[position]);
	}

	final class TextPagerAdapter extends FragmentPagerAdapter {

		public TextPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public final Fragment getItem(int position) {
			// Position 0 is the font list and any other position is the colour grid. getCount
			// limits the positions to 0 and 1, matching the titles below.
			return position == 0 ? new FontFragment() : new ColorFragment();
		}

		@Override
		public final int getCount() {
			return 2;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return position == 0 ? "Font" : "Color";
		}
	}
}
