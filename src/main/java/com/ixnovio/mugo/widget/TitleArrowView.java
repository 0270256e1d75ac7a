/*
 * Title row with an arrow image that inflates title_arrow, keeps the title TextView and the arrow
 * ImageView, and offers a setter for each.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

/**
 * 标题 小箭头组合
 * 
 */
public class TitleArrowView extends LinearLayout {
	
	private TextView mTitleView;
	private ImageView titleTextArrowImageView;

	public TitleArrowView(Context context) {
		super(context);
		
		inflate(context, R.layout.title_arrow, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		titleTextArrowImageView = (ImageView) findViewById(R.id.titleTextArrowImageView);
		
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
	/**
	 * Takes a drawable resource ID and sets it on the arrow view, replacing any image the layout
	 * gave it.
	 */
	public void setImage(int resId) {
		titleTextArrowImageView.setImageResource(resId);
	}

}
