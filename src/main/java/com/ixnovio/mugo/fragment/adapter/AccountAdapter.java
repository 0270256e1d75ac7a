/*
 * Builds the fixed rows of the account list, with a different set of rows depending on whether
 * Session reports a logged-in user. getCount and getView each call Session.isLogined() on their
 * own, so the list must be refreshed with notifyDataSetChanged after a login or logout to keep the
 * row count and the row contents in step. Long-pressing a contact or info row copies a string to
 * the clipboard and shows a toast. When logged out, the first row sends the user to the register
 * or login page.
 */
package com.ixnovio.mugo.fragment.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.storage.Session;
import com.ixnovio.mugo.widget.ContactItem;
import com.ixnovio.mugo.widget.LoginItem;
import com.ixnovio.mugo.widget.TwoLineListItem;
import com.ixnovio.mugo.widget.WeixinInfo;

import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.message.receiver.toast.Toasts;
import org.prinelix.relativity.util.DensityUtil;

public class AccountAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Used to build every row view and to reach the clipboard service.
     */
    private final Context mContext;

    public AccountAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Logged in gives four rows: contact, about, info and a text row at the bottom. Logged out
        // gives three rows: login/register, contact and about.
        return Session.isLogined() ? 4 : 3;
    }

    @Override
    public Object getItem(int i) {
        // Rows have no backing data, so the position is returned as text; position 2 gives "2".
        return "" + i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call builds a new row. This also means a recycled
        // view of another row type can never be handed back by mistake.
        View view = null;
        if (Session.isLogined()) {
            if (position == 0) {
                view = new ContactItem(mContext);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("contact@app.example");
                        Toasts.show("邮箱已经复制");
                        // Returning false leaves the long press unconsumed, so any other handling
                        // of it still runs.
                        return false;
                    }
                });
            } else if (position == 1) {
                view = new TwoLineListItem(mContext);
                ((TwoLineListItem) view).setTitle("关于我们");
            } else if (position == 2) {
                view = new WeixinInfo(mContext);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("adfadf");
                        Toasts.show("微信名称已经复制");
                        return false;
                    }
                });
            } else {
                // Any position past 2 lands here, and with a count of 4 that can only be position
                // 3.
                view = new TextView(mContext);
                // The row fills the parent's width and is 100 dp tall, converted to pixels for the
                // screen density.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 100)));
                ((TextView) view).setGravity(Gravity.CENTER);
                ((TextView) view).setText("退出");
            }
        } else {
            // This is the logged-out layout, where positions run from 0 to 2.
            if (position == 0) {
                view = new LoginItem(mContext);
                ((LoginItem) view).getLeftView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageSwitcher.toPage(PageFactory.getRegisterPage());
                    }
                });
                ((LoginItem) view).getRightView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageSwitcher.toPage(PageFactory.getLoginPage());
                    }
                });
            } else if (position == 1) {
                view = new ContactItem(mContext);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("contact@app.example");
                        Toasts.show("邮箱已经复制");
                        return false;
                    }
                });
            } else {
                // Reached for position 2, which is the last row when the count is 3.
                view = new TwoLineListItem(mContext);
                ((TwoLineListItem) view).setTitle("关于我们");
            }
        }
        return view;
    }
}
