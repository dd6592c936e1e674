/*
 * Robolectric tests of accounts and paying against the local backend. They cover login input
 * checks and results, the password eye, registering an unknown account, the group list behind the
 * more button, and an unpaid return from the pay page. The helpers fill the login form, confirm
 * the latest dialog and wait for an exact toast.
 */
package com.lvdoui.android.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lei.tv.R;
import com.lvdoui.android.phone.ui.activity.*;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.PayFragment;
import app.settings.SettingFragment;
import app.util.UserSession;

public class MembershipTest extends AppTest {

    /**
     * Fills both fields and taps login, the same path a user takes.
     */
    static void login(LoginActivity activity, String account, String password) {
        activity.binding.account.setText(account);
        activity.binding.password.setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    /**
     * Waits for any dialog to appear, then presses its positive button.
     */
    static void confirm() {
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Waits until the latest toast equals text exactly, so an earlier toast with other text does
     * not satisfy it.
     */
    static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginChecksInput() {
        // signUp first creates member1 with the password secret, so the wrong and the right
        // password are checked against a real account.
        signUp("member1");
        var activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A three-character account must produce the length toast.
        login(activity, "abc", "secret");
        toast("账号需要6位及以上");
        login(activity, "member1", "wrong1");
        toast("密码错误");
        login(activity, "member1", "secret");
        // A successful login finishes the activity and leaves the account's nickname in the
        // session.
        await(activity::isFinishing);
        assertEquals("member1", UserSession.getUserInfo().getData().getVip().getNickName());
    }

    @Test
    public void eyeUnmasksThePasswordAndKeepsTheCursor() {
        var activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.password.setText("secret");
        // The cursor is placed at 3 first, so the test can check that unmasking keeps the
        // selection.
        activity.binding.password.setSelection(3);
        activity.findViewById(R.id.eye).performClick();
        // A null transformation method means the text is shown unmasked.
        assertNull(activity.binding.password.getTransformationMethod());
        assertEquals(3, activity.binding.password.getSelectionEnd());
        assertEquals("隐藏", ((android.widget.TextView) activity.findViewById(R.id.eye)).getText().toString());
    }

    @Test
    public void unknownRegisters() {
        var activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "newbie1", "secret1");
        // An unknown account brings up a dialog, and confirming it registers the account and
        // stores its token.
        confirm();
        await(activity::isFinishing);
        assertTrue(UserSession.isLogin() && Hawk.contains("user_token"));
    }

    @Test
    public void moreListsGroups() {
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SettingFragment) activity.navigator.pages[0]).binding.functionMore.performClick();
        var page = (PayFragment) activity.navigator.pages[1];
        // The more button switches pages, showing page 1 and hiding page 0.
        assertTrue(page.isVisible() && activity.navigator.pages[0].isHidden());
        await(() -> page.adapter.getItemCount() == 2);
    }

    @Test
    public void payReturnIsUnpaid() {
        var activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        var page = (PayFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.adapter.getItemCount() == 2);
        var list = (RecyclerView) page.binding.list;
        // Laying out the RecyclerView at 1000 by 1000 creates its child views, so the second group
        // can be clicked.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        // WebActivity is built from the intent PayActivity started and destroyed at once, so its
        // static callback runs the order query.
        Robolectric.buildActivity(WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().destroy();
        // The unpaid query result arrives as an alert, and confirming it must be followed by the
        // unpaid toast.
        confirm();
        toast("未完成支付不处理");
    }
}
