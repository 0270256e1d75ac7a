/*
 * Two-line text view that inflates text_lines into itself and keeps its titleTextView, so setTitle
 * is the one way this class changes the shown text.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

/**
 * 两行文本
 * 
 */
public class TextLinesView extends LinearLayout {

	private TextView mTitleView; // 文字标题
	
	public TextLinesView(Context context) {
		super(context);
		inflate(context, R.layout.text_lines, this);
		mTitleView = (TextView) findViewById(R.id.titleTextView);
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}

}
