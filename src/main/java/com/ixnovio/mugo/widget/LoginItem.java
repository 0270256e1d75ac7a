/*
 * Two-part row for the login and register screens that inflates login_item and exposes its left
 * and right layouts so callers can work with each side.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnovio.mugo.R;

/**
 * 方便LoginRegister视图逻辑控制的布局
 * 
 */
public class LoginItem extends LinearLayout{

	private View leftView;
	private View rightView;
	
	public LoginItem(Context context) {
		// Passing null attributes lets both constructors share the same inflation and lookups.
		this(context, null);
	}

	public LoginItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.login_item, this);
		leftView = findViewById(R.id.login_item_left_layout);
		rightView = findViewById(R.id.login_item_right_layout);
	}

	public View getLeftView() {
		return leftView;
	}

	public View getRightView() {
		return rightView;
	}

}
