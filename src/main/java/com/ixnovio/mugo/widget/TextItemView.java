/*
 * Single-line text item that inflates text_item into itself and keeps its titleTextView so
 * setTitle can change the text.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

/**
 * 用于显示Text为Item的视图
 */
public class TextItemView extends LinearLayout {

	private TextView mTitleView; // 文字标题
	
	public TextItemView(Context context) {
		super(context);
		// Inflation must come before the lookup, or mTitleView stays null.
		inflate(context, R.layout.text_item, this);
		mTitleView = (TextView) findViewById(R.id.titleTextView);
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
}
