/*
 * Header-offset text view with an icon and a badge that inflates text_icon_top_blank, lets callers
 * set the title, and hands out the icon ImageView and badge TextView for direct updates.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 带消息中心提醒的 文本头部偏移
public class TextIconTopBlankView extends LinearLayout {
	
	private TextView mTitleView; // 文本框
	private ImageView iconImageView; // 图标
	private TextView mBadgeText; // 角标显示

	public TextIconTopBlankView(Context context) {
		super(context);
		
		inflate(context, R.layout.text_icon_top_blank, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		iconImageView = (ImageView) findViewById(R.id.iconImageView);
		// The badge is found by message_category_badge_text_view, the same ID that
		// TitleIconArrowView uses.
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
