/*
 * Turns the show list held by DatableBaseAdapter into LiveShowItemView rows, reusing recycled row
 * views. Each row gets an image sized from the screen width and loaded in the background, plus the
 * series name, show name, play time and looker count.
 */
package com.ixnovio.mugo.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.widget.LiveShowItemView;

import org.prinelix.relativity.util.AsyncImageLoader;
import org.prinelix.relativity.util.DensityUtil;
import org.prinelix.relativity.widget.DatableBaseAdapter;

public class LivesAdapter extends DatableBaseAdapter<MIP.Show> {
    public LivesAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The show id from the data is the row id, so an item must exist at this position in
        // getList().
        return getList().get(position).getShowId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the list only hands back views this adapter made earlier.
        LiveShowItemView view = (LiveShowItemView) convertView;
        if (convertView == null) {
            view = new LiveShowItemView(getContext());
        }

        MIP.Show show = getItem(position);

        // image height
        ViewGroup.LayoutParams params = view.getImageView().getLayoutParams();
        // 448/896 is one half, so the image is half as tall as the screen is wide; a 1080 px wide
        // screen gives 540 px. The float product is truncated to int only at the end.
        params.height = (int) (448f * DensityUtil.getScreenWidthPX(getContext()) / 896);
        view.getImageView().setLayoutParams(params);

        // The image is fetched by URL in the background, and the callback puts it into this row's
        // image view.
        AsyncImageLoader.getInstance().loadDrawable(show.getDisplayImage().getFileUrl(), new AsyncImageLoader.SimpleImageCallback(view.getImageView()));
        view.getTitleTextView().setText(show.getSerieName());
        view.getSubtitleTextView().setText(show.getName());
        view.getPlayTimeTextView().setText(show.getPlayTime());
        // The count is turned into text first, because TextView.setText with an int would look it
        // up as a resource id.
        view.getOnlineNumberTextView().setText("" + show.getLookers());
        return view;
    }
}
