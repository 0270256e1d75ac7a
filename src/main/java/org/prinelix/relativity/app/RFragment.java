package org.prinelix.relativity.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.message.Receiver;

/**
 * A fragment built from the layout getResource(). Order on each view creation:
 * doCreateView, sub fragments in place (their own doActivityCreated done), doActivityCreated, onStart.
 */
public abstract class RFragment extends Fragment {

    private Page page;
    private View view;
    private final List<Receiver> receivers = new ArrayList<Receiver>();

    public abstract int getResource();

    public void setPage(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

    /**
     * (container id, fragment) pairs placed into this fragment's view; null for none.
     * Called once per view creation.
     */
    public List<Pair<Integer, RFragment>> getSubFragments() {
        return null;
    }

    protected void doCreateView() {
    }

    protected void doActivityCreated() {
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public TextView findTextViewById(int id) {
        return (TextView) view.findViewById(id);
    }

    public void addReceiver(Receiver receiver) {
        receivers.add(receiver);
        NotificationCenter.register(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getResource(), container, false);
        doCreateView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sub fragments are added now; right after this method the child manager takes
        // them to ACTIVITY_CREATED (views and their doActivityCreated).
        List<Pair<Integer, RFragment>> subs = getSubFragments();
        if (subs != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Pair<Integer, RFragment> sub : subs) {
                ft.replace(sub.first, sub.second);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onActivityCreated and the children's, before onStart.
        doActivityCreated();
    }

    @Override
    public void onDestroyView() {
        for (Receiver receiver : receivers) {
            NotificationCenter.unregister(receiver);
        }
        receivers.clear();
        super.onDestroyView();
    }
}
