/*
 * A registration form. The button checks the username and password against patterns in Constants
 * and then calls RPC.register. On success the page goes back one step. A protocol button opens the
 * agreement in a web page. Every exit of the click handler calls resumeClickable, so the button
 * works again after a rejection, a success or a failure. The header comes from BackableHeaderPage.
 */
package com.ixnovio.mugo.page;

import android.view.View;
import android.widget.EditText;

import com.ixnovio.mugo.Constants;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.WAP;
import com.ixnovio.mugo.effective.Bling;
import com.ixnovio.mugo.provider.network.whp.RPC;

import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.listener.NoRepeatOnClickListener;
import org.prinelix.relativity.message.receiver.toast.Toasts;
import org.prinelix.relativity.task.AbstractCallback;
import org.prinelix.relativity.task.TaskFailMessage;

public class RegisterPage extends BackableHeaderPage {
    /**
     * All four views are looked up in doPageCreateView and get their listeners in
     * doPageActivityCreated, so that order is required.
     */
    private View registerBtn, mProtocolBtn;
    private EditText mobileText;
    private EditText passwordText;

    public RegisterPage() {
    }

    public static MPage getInstance() {
        return new RegisterPage();
    }

    @Override
    public int getResource() {
        return R.layout.register;
    }

    @Override
    protected void doPageCreateView() {
        registerBtn = findViewById(R.id.registerBtn);
        mobileText = (EditText) findViewById(R.id.regMobileText);
        passwordText = (EditText) findViewById(R.id.regPasswordText);
        mProtocolBtn = findViewById(R.id.protocolBtn);
    }

    @Override
    protected void doPageActivityCreated() {
        registerBtn.setOnClickListener(new NoRepeatOnClickListener() {
            @Override
            public void doClick(final View v) {
                // The username must match PATTERN_USER_NAME, described in the hint as 2 to 20
                // letters or digits; "a" fails.
                if (!mobileText.getText().toString().matches(Constants.PATTERN_USER_NAME)) {
                    new Bling(mobileText).bling();
                    Toasts.show("请输入用户名,2-20位字母或数字");
                    resumeClickable(v);
                    return;
                }
                //6-18字母数字
                // Password: 6 to 18 ASCII letters or digits. "12345" is too short.
                if (!passwordText.getText().toString().matches(Constants.PATTERN_PASSWORD)) {
                    new Bling(passwordText).bling();
                    Toasts.show("请输入6~18位字母或数字密码");
                    resumeClickable(v);
                    return;
                }
                // The request sends the exact text that passed both checks.
                RPC.register(mobileText.getText().toString(), passwordText.getText().toString(), new AbstractCallback<WAP.LocalUser>() {
                    @Override
                    public void doSuccess(WAP.LocalUser localUser) {
                        // Leaves the register page through PageSwitcher.back with this class and a
                        // count of 1, and then the button is made clickable again.
                        PageSwitcher.back(RegisterPage.class, 1);
                        resumeClickable(v);
                    }

                    @Override
                    public void doException(TaskFailMessage message) {
                        // The base failure handling runs before the button is made clickable
                        // again.
                        super.doException(message);
                        resumeClickable(v);
                    }
                });
            }
        });
        // A plain click listener with no repeat guard, since it only opens a page.
        mProtocolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a web view page with a title and the protocol URL.
                PageSwitcher.toPage(PageFactory.getWebViewPage("注册协议", "http://docs.example/protocol.htm"));
            }
        });
    }

    @Override
    public String getTitle() {
        return "注册";
    }
}
