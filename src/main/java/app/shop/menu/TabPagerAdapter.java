/*
 * Pager adapter whose pages and tab titles come from two parallel lists that start empty and are
 * filled by callers. Page i takes its title from titles at index i, so the two lists must grow
 * together.
 */
package app.shop.menu;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

	public final ArrayList<Fragment> fragments;
	public final ArrayList<String> titles;

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);

		fragments = new ArrayList<>();
		titles = new ArrayList<>();
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
