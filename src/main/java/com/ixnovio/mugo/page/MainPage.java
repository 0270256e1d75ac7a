/*
 * The main screen, a pager with three tabs (lives, videos and account) and a toolbar fragment.
 * Toolbar taps change the pager page without animation, and each page selection marks the matching
 * toolbar item. The calls must come in order. getSubFragments creates toolbarFragment, which
 * doPageActivityCreated then uses. doPageActivityCreated creates the listener that doPageStart
 * calls. The page also sends on any signaling message that came with the launch intent.
 */
package com.ixnovio.mugo.page;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;

import com.ixnovio.mugo.FragmentFactory;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.fragment.ToolbarFragment;
import com.ixnovio.mugo.message.BackgroundNotification;
import com.ixnovio.mugo.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.app.Contexts;
import org.prinelix.relativity.app.RFragment;
import org.prinelix.relativity.app.RFragmentPagerAdapter;
import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.wormhole.whp.WHP;

public class MainPage extends MPage {
    private NoScrollViewPager mPager;
    private ArrayList<RFragment> fragmentList;
    private MyOnPageChangeListener listener;
    private ToolbarFragment toolbarFragment;

    public MainPage() {
        // Marks this page with the TOPEST flag in Contexts as soon as it is built.
        Contexts.get().setFlag(this, Contexts.PageFlag.TOPEST);
    }

    public static MPage getInstance() {
        return new MainPage();
    }

    @Override
    public int getResource() {
        return R.layout.main;
    }

    @Override
    protected void doPageCreateView() {
        mPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // A limit of 3 is more than the two neighbours any of the three tabs has, so all tab
        // fragments stay alive.
        mPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void doPageActivityCreated() {
        fragmentList = new ArrayList<RFragment>();
        // The list order sets the tab index: lives is 0, videos 1 and account 2. The toolbar
        // indexes passed to Listener must follow this order.
        fragmentList.add(FragmentFactory.getLivesFragment(getPage()));
        fragmentList.add(FragmentFactory.getVideosFragment(getPage()));
        fragmentList.add(FragmentFactory.getAccountFragment(getPage()));
        // The child fragment manager is used because the tab fragments are nested inside this
        // page.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        listener = new MyOnPageChangeListener();
        mPager.setOnPageChangeListener(listener);

        // toolbarFragment was set in getSubFragments; if that has not run yet, this line throws.
        toolbarFragment.setListener(new Listener());


        //检测通知
        try {
            // Forwards a signaling message that arrived with the launch intent, once: this runs
            // again on each return to the page. Missing extras throw and are caught below.
            WHP.Signaling signaling = (WHP.Signaling) getActivity().getIntent().getExtras().get("signaling");
            getActivity().getIntent().removeExtra("signaling");
            if (signaling != null) {
                // BackgroundNotification carries the payload to SignalingReceiver, which opens a
                // page or a dialog.
                NotificationCenter.sendNotification(new BackgroundNotification(signaling));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doPageStart() {
        // Marks the toolbar item for the current page each time the page starts, for example tab 1
        // after a return from another page.
        listener.onPageSelected(mPager.getCurrentItem());
    }

    @Override
    public List<Pair<Integer, RFragment>> getSubFragments() {
        List<Pair<Integer, RFragment>> list = new ArrayList<>();
        // The field is kept so the activity-created step and the page listener can reach the same
        // toolbar instance.
        toolbarFragment = (ToolbarFragment) FragmentFactory.getToolbarFragment(this);
        list.add(new Pair<Integer, RFragment>(R.id.toolbar, toolbarFragment));
        return list;
    }

    @Override
    public String getTitle() {
        return "目果";
    }

    public class Listener implements ToolbarFragment.TxListener {
        @Override
        public void onClick(View v, int index) {
            // Passing false jumps straight to the page with no scroll animation.
            mPager.setCurrentItem(index, false);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Keeps the toolbar highlight matching the page, whether the change came from a
            // toolbar tap or from doPageStart.
            toolbarFragment.doSelect(index);
        }
    }

    public class MyFragmentPagerAdapter extends RFragmentPagerAdapter {
        /**
         * This is the same list object as fragmentList, so changes to that list appear here.
         */
        ArrayList<RFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<RFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RFragment getItem(int position) {
            return list.get(position);
        }
    }
}
