/*
 * A login form. Clicking the button checks the username and password against patterns in
 * Constants, then calls RPC.login. On success the page goes back one step. A failed check makes
 * the field blink and shows a toast, and no request is sent. Each exit path of the click handler
 * calls resumeClickable, so the button can be used again after a rejection, a success or a
 * failure.
 */
package com.ixnovio.mugo.page;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.ixnovio.mugo.Constants;
import com.ixnovio.mugo.FragmentFactory;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.WAP;
import com.ixnovio.mugo.effective.Bling;
import com.ixnovio.mugo.provider.network.whp.RPC;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RFragment;
import org.prinelix.relativity.listener.NoRepeatOnClickListener;
import org.prinelix.relativity.message.receiver.toast.Toasts;
import org.prinelix.relativity.task.AbstractCallback;
import org.prinelix.relativity.task.TaskFailMessage;

public class LoginPage extends BackableHeaderPage {
    /**
     * These views are looked up in doPageCreateView and used only after that, in
     * doPageActivityCreated.
     */
    private View loginBtn;
    private EditText mobileText;
    private EditText passwordText;

    public LoginPage() {
    }

    public static MPage getInstance() {
        return new LoginPage();
    }

    @Override
    public int getResource() {
        return R.layout.login;
    }

    @Override
    protected void doPageCreateView() {
        // This must run before doPageActivityCreated, which adds the listener to loginBtn.
        loginBtn = findViewById(R.id.loginBtn);
        mobileText = (EditText) findViewById(R.id.mobileText);
        passwordText = (EditText) findViewById(R.id.passwordText);
    }

    @Override
    protected void doPageActivityCreated() {
        // Every branch of doClick ends in resumeClickable(v). A new branch that leaves it out
        // would stop later clicks from being handled.
        loginBtn.setOnClickListener(new NoRepeatOnClickListener() {
            @Override
            public void doClick(final View v) {
                //2-20字母数字
                // 2 to 20 ASCII letters or digits. "a" or "ab_c" is rejected.
                if (!mobileText.getText().toString().matches(Constants.PATTERN_USER_NAME)) {
                    // Blinks the failing field, shows a hint and returns before any network call.
                    new Bling(mobileText).bling();
                    Toasts.show("请输入用户名,2-20位字母或数字");
                    resumeClickable(v);
                    return;
                }
                //6-18字母数字
                // 6 to 18 ASCII letters or digits. "abc12" fails with 5 characters.
                if (!passwordText.getText().toString().matches(Constants.PATTERN_PASSWORD)) {
                    new Bling(passwordText).bling();
                    Toasts.show("请输入6-18位字母或数字密码");
                    resumeClickable(v);
                    return;
                }
                // Both fields are read again here, so the request sends exactly the text that
                // passed the checks.
                RPC.login(mobileText.getText().toString(), passwordText.getText().toString(), new AbstractCallback<WAP.LocalUser>() {
                    @Override
                    public void doSuccess(WAP.LocalUser localUser) {
                        // Leaves the login page through PageSwitcher.back with this class and a
                        // count of 1.
                        PageSwitcher.back(LoginPage.class, 1);
                        resumeClickable(v);
                    }

                    @Override
                    public void doException(TaskFailMessage message) {
                        // The base failure handling runs first, and then the button is made
                        // clickable again.
                        super.doException(message);
                        resumeClickable(v);
                    }
                });
            }
        });
    }


    @Override
    public List<Pair<Integer, RFragment>> getSubFragments() {
        List<Pair<Integer, RFragment>> list = new ArrayList<>();
        // Same arrangement as BackableHeaderPage: the back-capable header fragment goes in
        // R.id.header.
        list.add(new Pair<Integer, RFragment>(R.id.header, FragmentFactory.getBackableHeaderFragment(this)));
        return list;
    }

    @Override
    public String getTitle() {
        // This is the title the page reports for itself.
        return "登录";
    }
}
