/*
 * Feeds a ViewPager from a fragment list given by the caller. The page count is the list's size,
 * and because the list is kept by reference, later changes show up once the pager is notified.
 */
package com.zalbenor.truck.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 管理所有Fragment的创建销毁以及分类切换
 * 
 */
public class FragmnetAdater extends FragmentPagerAdapter {

	private List<String> titlelist; // 分组list
	private List<Fragment> framlist;
	private FragmentTransaction mCurTransaction;
	private FragmentManager mFragmentManager;

	public FragmnetAdater(FragmentManager fm, List<Fragment> framlist, List<String> titlelist) {
		super(fm);
		this.framlist = framlist;
		this.titlelist = titlelist;
		mFragmentManager = fm;
	}

	@Override
	public int getCount() {
		return framlist.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// A position past the end returns the first fragment; e.g. with three fragments, position
		// 3 gives index 0.
		if (position < framlist.size()) {
			fragment = framlist.get(position);
		} else {
			fragment = framlist.get(0);
		}
		return fragment;
	}

}
