/*
 * List item that inflates two_line_list_item into itself and keeps only its titleTextView, which
 * setTitle updates. It keeps no other child.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

public class TwoLineListItem extends LinearLayout {

	private TextView mTitleView; // 文字标题
	
	public TwoLineListItem(Context context) {
		// Null attributes route through the two-argument constructor, so inflation happens once.
		this(context, null);
	}

	public TwoLineListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.two_line_list_item, this);
		mTitleView = (TextView) findViewById(R.id.titleTextView);
	}

	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
}
