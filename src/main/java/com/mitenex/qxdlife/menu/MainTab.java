/*
 * Lists the four main-screen tabs in declaration order. Each constant pairs a numeric id with a
 * drawable icon resource, a string title resource and the fragment class shown for that tab, and
 * callers read these values through the getters.
 */
package com.mitenex.qxdlife.menu;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.fragment.CategoryFragment;
import com.mitenex.qxdlife.fragment.HomeFragment;
import com.mitenex.qxdlife.fragment.MineFragment;
import com.mitenex.qxdlife.fragment.PointsFragment;

public enum MainTab {

	/**
	 * Each id equals the constant's declaration position (0 to 3). Reordering or inserting
	 * constants breaks that match unless the ids are renumbered by hand.
	 */
	HOME(0, R.drawable.tab_icon_home, R.string.title_home, HomeFragment.class),
	CATEGORY(1, R.drawable.tab_icon_category , R.string.title_category, CategoryFragment.class),
	POINTS(2, R.drawable.tab_icon_points , R.string.title_points, PointsFragment.class),
	MINE(3, R.drawable.tab_icon_mine, R.string.title_mine, MineFragment.class);

	private int resIcon;
	private int resTitle;
	private int id;
	private Class<?> clz;

	private MainTab(int id, int resIcon, int resTitle, Class<?> clz) {
		this.id = id;
		this.resIcon = resIcon;
		this.resTitle = resTitle;
		this.clz = clz;
	}

	public int getId() {
		return id;
	}

	public int getResIcon() {
		return resIcon;
	}

	public int getResTitle() {
		return resTitle;
	}

	public Class<?> getClz() {
		return clz;
	}

}
