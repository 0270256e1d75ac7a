// Plain stand-in for the view library class com.allthelucky.common.view.ImageIndicatorView, written
// from its callers (GuideImageIndicatorView, GuidePage): a ViewPager showing the added views a page
// at a time; a tap on a page calls the OnItemClickListener with its position.
package com.allthelucky.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageIndicatorView extends FrameLayout {

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private final ViewPager mPager;
    private final List<View> mViews = new ArrayList<View>();
    private OnItemClickListener mListener;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager);
    }

    public void setupLayoutByDrawable(List<Integer> resList) {
        for (int res : resList) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(res);
            addViewItem(view);
        }
    }

    public void addViewItem(View view) {
        final int position = mViews.size();
        mViews.add(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the listener may be set after show()
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });
    }

    public void setIndicateStyle(int style) {
        // no indicator is drawn
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

}
