package org.prinelix.relativity.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items. setData and addItems copy the given items, so unmodifiable
 * lists (e.g. protobuf repeated fields) can be passed.
 */
public abstract class DatableBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> list = new ArrayList<T>();

    public DatableBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    public void setData(List<T> data) {
        list = new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }
}
