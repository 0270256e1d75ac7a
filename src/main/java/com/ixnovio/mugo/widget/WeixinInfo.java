/*
 * Panel that inflates weixin_info into itself. It keeps no child references and adds no methods,
 * and both constructors share one inflation path.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixnovio.mugo.R;

// 微信公众平台
public class WeixinInfo extends LinearLayout {
	public WeixinInfo(Context context) {
		this(context, null);
	}

	public WeixinInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.weixin_info, this);
	}

}
