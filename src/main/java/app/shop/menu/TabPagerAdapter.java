package app.shop.menu;

import androidx.fragment.app.Fragment;

import f.l.a.j_2;
import f.l.a.r;

import java.util.ArrayList;

public final class TabPagerAdapter extends r {

	public final ArrayList<Fragment> fragments;
	public final ArrayList<String> titles;

	public TabPagerAdapter(j_2 fm) {
		super(fm);

		fragments = new ArrayList<>();
		titles = new ArrayList<>();
	}

	/**
	 * The page count follows fragments alone; titles is never counted here.
	 */
	@Override
	public final int c() {
		return fragments.size();
	}

}
