/*
 * Item view for a short video entry that inflates video_item, caches its image, title and subtitle
 * children, and exposes them through getters for callers to fill.
 */
package com.ixnovio.mugo.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.mugo.R;

// 短视频节目项的View
public class VideoItemView extends LinearLayout {

	private ImageView imageView;
	private TextView titleTextView;
	private TextView subtitleTextView;
	
	public VideoItemView(Context context) {
		super(context);
		
		inflate(context, R.layout.video_item, this);
		
		// These IDs match the first three in LiveShowItemView. This class looks up no play time or
		// online number views.
		imageView = (ImageView) findViewById(R.id.show_item_image_view);
		titleTextView = (TextView) findViewById(R.id.show_item_title_text_view);
		subtitleTextView = (TextView) findViewById(R.id.show_item_subtitle_text_view);
		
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

}
