/*
 * Title and content row that inflates title_text_arrow into itself, keeps two TextViews, and lets
 * callers set the title and content text separately.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 标题 小箭头组合
public class TitleTextArrowView extends LinearLayout {
	
	private TextView mTitleView;
	private TextView mContentView;
	
	public TitleTextArrowView(Context context) {
		// Null attributes send both constructors through the same inflation and lookups.
		this(context, null);
	}

	public TitleTextArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.title_text_arrow, this);
		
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
