package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixnovio.mugo.R;

// 联系我们
public class ContactItem extends LinearLayout {
	public ContactItem(Context context) {
		this(context, null);
	}

	/**
	 * Holds no child references; all content comes from the contact_item layout.
	 */
	public ContactItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.contact_item, this);
	}

}
