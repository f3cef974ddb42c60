/*
 * Drives the login kit through the script's HandleSdkLogin and HandleSdkLogout calls, clicks its
 * views and checks what reaches the script. Each test logs in once. A second HandleSdkLogin is
 * then an account switch, so switchAccount awaits the logout result before any view is read. The
 * accounts held by StubServer decide which logins succeed.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.belvono.dragon.R;
import com.xzgame.supersdk.api.XZGameSDK;
import com.yd425.layout.d.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The login kit's views, reached through the script's login call. */
@RunWith(RobolectricTestRunner.class)
public class LoginKitTest {
    private static String text(int id) {
        return ((TextView) Game.view(id)).getText().toString();
    }

    /** A login while one is active: the auto-login view for the newest remembered account. */
    private static void switchAccount() throws InterruptedException {
        AppInterface.callFunc("HandleSdkLogin", "{}", "");
        Game.await(SdkManager.FUN_EVENT_SDK_LOGOUT_RESULT);
    }

    @Test
    public void skipListsRememberedAccountsNewestFirstAndLogsInThePickedOne() throws Exception {
        Game.start();
        // fay's userId is kept so the last step can show that picking her remembered entry logs in
        // the same user.
        String fay = new JSONObject(Game.login("fay", "pw6")).getString("userId");
        switchAccount();
        Game.view(R.id.yl_skip).performClick();
        Game.view(R.id.yl_other_account).performClick();
        // gus must exist on the stub server before his details are entered, or the account login
        // is refused.
        StubServer.addAccount("gus", "pw7");
        Game.enter("gus", "pw7");
        Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC);
        switchAccount();
        assertEquals("gus", text(R.id.yl_auto_account));
        Game.view(R.id.yl_skip).performClick();
        ListView users = (ListView) Game.view(R.id.yl_users);
        // Newest first: gus logged in last, so he is row 0 and fay is row 1.
        assertEquals("gus", users.getAdapter().getItem(0));
        assertEquals("fay", users.getAdapter().getItem(1));
        // Position 1 is fay's row, and picking it fills in both her account and her password.
        users.performItemClick(null, 1, 1);
        assertEquals("fay", text(R.id.yl_account));
        assertEquals("pw6", text(R.id.yl_password));
        Game.view(R.id.yl_login).performClick();
        assertEquals(fay, new JSONObject(Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC)).getString("userId"));
    }

    @Test
    public void retryStopsTheAutoLoginAndOffersTheRememberedAccount() throws Exception {
        Game.start();
        Game.login("hal", "pw8");
        switchAccount();
        Game.view(R.id.yl_retry).performClick();
        assertEquals("hal", text(R.id.yl_account));
        // The wait gives a login that the retry did not stop time to report success before the
        // check.
        Thread.sleep(2500);
        assertFalse(Game.sent(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC));
    }

    @Test
    public void anAutoLoginThatFailsOffersTheLoginView() throws Exception {
        Game.start();
        Game.login("ivy", "old");
        // Changing ivy's password on the stub server makes the remembered password, old, fail on
        // the next auto-login.
        StubServer.addAccount("ivy", "new");
        switchAccount();
        Game.until(10000, () -> Game.view(R.id.yl_account) != null);
        assertEquals("ivy", text(R.id.yl_account));
        assertFalse(Game.sent(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC));
    }

    @Test
    public void logoutEndsTheLoginAndClearsTheCredentialsWithoutAnEvent() throws Exception {
        Game.start();
        Game.login("jon", "pw9");
        assertEquals("jon", LoginManager.savedAccount);
        AppInterface.callFunc("HandleSdkLogout", "{}", "");
        Game.idle();
        assertFalse(XZGameSDK.isLogin());
        assertEquals("", LoginManager.savedAccount);
        assertEquals("", LoginManager.savedPassword);
        // A plain logout, unlike a switch, must not send the logout result to the script.
        assertFalse(Game.sent(SdkManager.FUN_EVENT_SDK_LOGOUT_RESULT));
    }
}
