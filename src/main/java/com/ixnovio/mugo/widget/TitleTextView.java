/*
 * Title and content pair that inflates title_text, keeps the title and content TextViews, and
 * offers a setter for each. Unlike TitleTextArrowView, it uses the title_text layout.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

/**
 * 标题文本组合
 * 
 */
public class TitleTextView extends LinearLayout {
	
	private TextView mTitleView;
	private TextView mContentView;

	public TitleTextView(Context context) {
		// Delegating with null attributes keeps inflation in one constructor.
		this(context, null);
	}

	public TitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.title_text, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		mContentView = (TextView) findViewById(R.id.contentTextView);
		
	}
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
	public void setContent(CharSequence text){
		mContentView.setText(text);
	}
}
