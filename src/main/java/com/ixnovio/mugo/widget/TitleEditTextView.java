/*
 * Labelled input row that inflates title_edit_text, keeps a title TextView and an EditText, and
 * lets callers set or read the title and reach the EditText to read or edit the input.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

public class TitleEditTextView extends LinearLayout {
	
	private TextView mTitleView; // 标题
	private EditText mContentView; // 输入编辑

	public TitleEditTextView(Context context) {
		// Passing null attributes routes both constructors through one inflation path.
		this(context, null);
	}

	public TitleEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.title_edit_text, this);
		
		mTitleView = (TextView) findViewById(R.id.titleTextView);
		mContentView = (EditText) findViewById(R.id.contentTextView);
		
	}
	
	
	public void setTitle(CharSequence text) {
		mTitleView.setText(text);
	}
	
	
	public String getTitle(){
		return mTitleView.getText().toString();
	}
	
	
	/**
	 * 获取输入框
	 * 
	 * @return 输入框
	 */
	public EditText getContentEditText() {
		return mContentView;
	}


}
