/*
 * Builds guide pages from a list of drawable resource IDs, one ImageView each, and hands them in
 * list order to the parent indicator through addViewItem.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.allthelucky.common.view.ImageIndicatorView;
import com.ixnovio.mugo.R;

import java.util.List;

/**
 * Guide ImageIndicatorView
 * 
 */
public class GuideImageIndicatorView extends ImageIndicatorView {

	public GuideImageIndicatorView(Context context) {
		super(context);
	}
	public GuideImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * For a three-item list, page 0 gets guide_2_bg and FIT_END, page 1 gets guide_1_bg and
	 * FIT_START, and page 2 gets guide_2_bg and FIT_START. A null list throws, and an empty one
	 * adds no pages.
	 */
	@Override
	public void setupLayoutByDrawable(List<Integer> resList) {
		if (resList == null) {
			throw new NullPointerException();
		}
		int len = resList.size();
		if (len > 0) {
			for (int index = 0; index < len; index++) {
				ImageView pageItem = new ImageView(getContext());
				if (index == 1) {
					pageItem.setBackgroundResource(R.drawable.guide_1_bg);
				} else {
					pageItem.setBackgroundResource(R.drawable.guide_2_bg);
				}
				if (index == 0) {
					pageItem.setScaleType(ImageView.ScaleType.FIT_END);
				} else {
					pageItem.setScaleType(ImageView.ScaleType.FIT_START);
				}
				pageItem.setImageResource(resList.get(index));
				addViewItem(pageItem);
			}
		}
	}

}
