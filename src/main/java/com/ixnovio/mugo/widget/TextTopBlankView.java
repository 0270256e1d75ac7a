/*
 * Text view with a top offset that inflates text_top_blank into itself, finds titleTextView, and
 * lets callers replace its text through setTitle. It keeps no other child.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

/**
 * 文本头部偏移
 * 
 */
public class TextTopBlankView extends LinearLayout {
	
	private TextView mTitleView; // 文本框

	public TextTopBlankView(Context context) {
		super(context);
		inflate(context, R.layout.text_top_blank, this);
		mTitleView = (TextView) findViewById(R.id.titleTextView);
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}

}
