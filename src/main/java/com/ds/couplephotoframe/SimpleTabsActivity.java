/*
 * Hosts two swipeable tabs, the OneFragment frame grid and MyCreationFragment, under a TabLayout.
 * onCreate sets the theme, starts the ad SDK through AdManager, and reads the starting tab from
 * "tab" in "MyPref". It then builds the pager adapter and only after that binds the tabs to the
 * pager.
 */
package com.ds.couplephotoframe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.MyCreationFragment;

public class SimpleTabsActivity extends FragmentActivity {
	int tabIndex;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies to the views this activity
		// creates.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		new AdManager().initStartApp(SimpleTabsActivity.this);
		setContentView(R.layout.frames_activity);

		prefs = getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		editor = prefs.edit();

		// 0 is the Frames tab and 1 is My Creation, in the order setupViewPager adds them.
		tabIndex = prefs.getInt("tab", 0);

		viewPager = (ViewPager) findViewById(R.id.viewpager1);
		setupViewPager(viewPager);

		tabLayout = (TabLayout) findViewById(R.id.tabs);

		// Has to follow setupViewPager, because the tabs are built from the adapter's pages and
		// titles.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabTextColors(
				Color.WHITE, Color.WHITE);

		tabLayout.setSelectedTabIndicatorColor(Color.RED);

	}

	private TabLayout tabLayout;

	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new OneFragment(), "Frames");

		adapter.addFragment(new MyCreationFragment(), "My Creation");

		viewPager.setAdapter(adapter);

		// Set after the adapter is attached, so the pager has pages to select from.
		viewPager.setCurrentItem(tabIndex);

	}

	/**
	 * Keeps fragments and titles in two parallel lists; addFragment appends to both, so position i
	 * in one list matches position i in the other.
	 */
	final class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
		private final List<String> mFragmentTitleList = new ArrayList<String>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public final Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public final int getCount() {
			return mFragmentList.size();
		}

		public final void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After finishing, opens Page1, reusing an instance already in the task and clearing the
		// activities above it.
		Intent i = new Intent(getApplicationContext(), Page1.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	private ViewPager viewPager;

}
