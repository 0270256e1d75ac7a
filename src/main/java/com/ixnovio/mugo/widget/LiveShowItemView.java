/*
 * Item view for a live show entry that inflates live_show_item into itself, caches its image,
 * title, subtitle, play time and online number children, and hands them out through getters so
 * callers fill them directly.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 直播节目项的View
public class LiveShowItemView extends LinearLayout {

	private ImageView imageView;
	private TextView titleTextView;
	private TextView subtitleTextView;
	private TextView playTimeTextView;
	private TextView onlineNumberTextView;
	
	public LiveShowItemView(Context context) {
		super(context);
		
		// Inflation must come before the lookups below. Each field holds whatever findViewById
		// returns for its ID, so a layout without that ID leaves the field null.
		inflate(context, R.layout.live_show_item, this);
		
		imageView = (ImageView) findViewById(R.id.show_item_image_view);
		titleTextView = (TextView) findViewById(R.id.show_item_title_text_view);
		subtitleTextView = (TextView) findViewById(R.id.show_item_subtitle_text_view);
		playTimeTextView = (TextView) findViewById(R.id.show_item_play_time_text_view);
		onlineNumberTextView = (TextView) findViewById(R.id.show_item_online_number_text);
		
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public TextView getSubtitleTextView() {
		return subtitleTextView;
	}

	public TextView getPlayTimeTextView() {
		return playTimeTextView;
	}

	public TextView getOnlineNumberTextView() {
		return onlineNumberTextView;
	}

}
