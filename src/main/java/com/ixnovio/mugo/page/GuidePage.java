/*
 * Shows a three-image guide inside an indicator view; tapping the last image moves on to the main
 * page.
 */
package com.ixnovio.mugo.page;

import android.view.View;

import com.allthelucky.common.view.ImageIndicatorView;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.widget.GuideImageIndicatorView;

import java.util.Arrays;

import org.prinelix.relativity.app.PageSwitcher;

public class GuidePage extends MPage {
    /**
     * Set when the view is created and configured after the activity is created, so it must exist
     * before the second step runs.
     */
    private GuideImageIndicatorView mIndicatorView;

    public static MPage getInstance() {
        return new GuidePage();
    }

    @Override
    public int getResource() {
        return R.layout.guide;
    }

    @Override
    protected void doPageCreateView() {
        // The base view setup runs first, before the indicator is looked up.
        super.doPageCreateView();

        mIndicatorView = (GuideImageIndicatorView) findViewById(R.id.guide_indicate_view);
    }

    @Override
    protected void doPageActivityCreated() {
        mIndicatorView.setIndicateStyle(0);
        // The image order decides the positions: guide_1 is 0 and guide_3 is 2.
        mIndicatorView.setupLayoutByDrawable(Arrays.asList(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3));
        mIndicatorView.show();

        mIndicatorView.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Position 2 is the third and last image, so taps on the first two images do
                // nothing.
                if (position == 2) {
                    PageSwitcher.toPage(PageFactory.getMainPage());
                }
            }
        });
    }
}
