/*
 * Turns the show list held by DatableBaseAdapter into VideoItemView rows, reusing recycled row
 * views. Each row gets an image that is half as tall as the screen is wide and loaded in the
 * background, plus the series name as the title and the show name as the subtitle.
 */
package com.ixnovio.mugo.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.widget.VideoItemView;

import org.prinelix.relativity.util.AsyncImageLoader;
import org.prinelix.relativity.util.DensityUtil;
import org.prinelix.relativity.widget.DatableBaseAdapter;

public class VideosAdapter extends DatableBaseAdapter<MIP.Show> {

    public VideosAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The show id is the stable row id, so getList() must hold an item at this position.
        return getList().get(position).getShowId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This cast is safe only if every recycled view came from this adapter.
        VideoItemView view = (VideoItemView) convertView;
        if (convertView == null) {
            view = new VideoItemView(getContext());
        }
        MIP.Show show = getItem(position);
        // image height
        ViewGroup.LayoutParams params = view.getImageView().getLayoutParams();
        // Same sizing as the live rows: 448/896 of the screen width, so a 720 px wide screen gives
        // 360 px.
        params.height = (int) (448f * DensityUtil.getScreenWidthPX(getContext()) / 896);
        view.getImageView().setLayoutParams(params);

        // The loader fills this row's image view when the image arrives.
        AsyncImageLoader.getInstance().loadDrawable(show.getDisplayImage().getFileUrl(), new AsyncImageLoader.SimpleImageCallback(view.getImageView()));
        view.getTitleTextView().setText(show.getSerieName());
        view.getSubtitleTextView().setText(show.getName());
        return view;
    }
}
