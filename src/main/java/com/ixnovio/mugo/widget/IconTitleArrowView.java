/*
 * Composite row that inflates icon_title_arrow into itself and offers setters for its title, arrow
 * image and icon image, which need the child lookups done in the constructor.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 图标 标题 小箭头组合
public class IconTitleArrowView extends LinearLayout {

	private TextView mTitleView;
	private ImageView titleTextArrowImageView;
	private ImageView titleTextIconImageView;
	
	public IconTitleArrowView(Context context) {
		super(context);
		
		
		// Inflating into this makes the layout's children descendants of this view, so the
		// findViewById lookups below can find them.
		inflate(context, R.layout.icon_title_arrow, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		titleTextArrowImageView = (ImageView) findViewById(R.id.titleTextArrowImageView);
		
		titleTextIconImageView = (ImageView) findViewById(R.id.titleTextIconImageView);
		
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
	public void setArrowImage(int resId) {
		titleTextArrowImageView.setImageResource(resId);
	}
	
	public void setIconImage(int resId) {
		titleTextIconImageView.setImageResource(resId);
	}

}
