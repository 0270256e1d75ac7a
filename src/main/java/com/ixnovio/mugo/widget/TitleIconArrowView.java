/*
 * Title row with an icon and a badge that inflates title_icon_arrow, lets callers set the title,
 * and hands out the icon ImageView and badge TextView to fill directly.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 标题 小箭头组合
public class TitleIconArrowView extends LinearLayout {
	
	private TextView mTitleView;
	private ImageView iconImageView;
	private TextView mBadgeText;
	
	public TitleIconArrowView(Context context) {
		super(context);
		
		inflate(context, R.layout.title_icon_arrow, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		iconImageView = (ImageView) findViewById(R.id.iconImageView);
		// These three IDs match the ones looked up in TextIconTopBlankView, and only the inflated
		// layout differs.
		mBadgeText = (TextView) findViewById(R.id.message_category_badge_text_view);
		
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}

	public ImageView getIconImageView() {
		return iconImageView;
	}

	public TextView getBadgeText() {
		return mBadgeText;
	}


}
