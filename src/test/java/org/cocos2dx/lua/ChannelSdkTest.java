/*
 * Robolectric tests of the channel SDK as the game drives it. Each test starts GameActivity
 * through Game against StubServer, so login state and SDK listeners begin empty. Work is started
 * by AppInterface.callFunc script calls or by activity callbacks. Results are read from events
 * sent to the script bridge, log lines under the SDKGameLog tag, dialogs, the clipboard and the
 * host SDK's recorded role.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belvono.dragon.R;
import com.xzgame.supersdk.api.XZGameSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

import java.util.Arrays;

/** The channel SDK's jobs, each started by a script call or the game Activity. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Holds every key of a pay call. One test drops hasYB from it to show that a single missing
     * key stops the payment.
     */
    private static final String PAY = "{\"amount\":600,\"productname\":\"gems\",\"productId\":\"p1\","
            + "\"productdesc\":\"60 gems\",\"roleid\":\"r1\",\"rolename\":\"hero\",\"rolelevel\":35,"
            + "\"orderid\":\"o1\",\"serverid\":\"7\",\"servername\":\"S7\",\"ext\":\"x\",\"hasYB\":60,"
            + "\"viplevel\":\"2\"}";

    /**
     * Matches a whole log message, not part of one.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKGameLog")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void initAuthsTheHostSdkAndReportsTheResult() throws Exception {
        Game.start();
        assertTrue(logged("init result.code:1;msg:init auth success"));
    }

    @Test
    public void loginVerifiesTheTicketSendsTheTokenAndCopiesTheRedPacket() throws Exception {
        GameActivity activity = Game.start();
        JSONObject token = new JSONObject(Game.login("ana", "pw1"));
        assertEquals("1001", token.getString("appId"));
        assertTrue(token.getString("userId").startsWith("1001_"));
        assertFalse(token.getString("token").isEmpty());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens after the login event, so the check polls for up to 5 seconds.
        Game.until(5000, clipboard::hasPrimaryClip);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("\\d{8}"));
    }

    @Test
    public void aWrongOrEmptyPasswordOrACancelSendsLoginFail() throws Exception {
        Game.start();
        StubServer.addAccount("bob", "right");
        // One login dialog takes all three attempts below. Game.await removes each event it
        // returns, so every await needs a fresh LOGIN_FAIL.
        AppInterface.callFunc("HandleSdkLogin", "{}", "");
        Game.idle();
        Game.enter("bob", "wrong");
        assertEquals("", Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_FAIL));
        Game.enter("bob", "");
        assertEquals("", Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_FAIL));
        // Cancelling the dialog itself is the third way to fail.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("", Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_FAIL));
    }

    @Test
    public void aSecondLoginSwitchesAccountsWithLogoutThenLoginEvents() throws Exception {
        Game.start();
        String first = Game.login("cai", "pw3");
        // Calling login while logged in must first send a logout event with an empty payload.
        AppInterface.callFunc("HandleSdkLogin", "{}", "");
        assertEquals("", Game.await(SdkManager.FUN_EVENT_SDK_LOGOUT_RESULT));
        // the remembered account logs in again once the auto-login view's time is up
        String again = Game.await(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC);
        // The same userId shows the remembered account came back, not a new one.
        assertEquals(new JSONObject(first).getString("userId"), new JSONObject(again).getString("userId"));
    }

    @Test
    public void payAnswersUnpaidOnlyWhenLoggedInAndEveryKeyIsGiven() throws Exception {
        Game.start();
        // Before any login, a pay call sends no pay event.
        AppInterface.callFunc("HandleSdkPay", PAY, "");
        assertFalse(Game.sent(SdkManager.FUN_EVENT_SDK_PAY));
        Game.login("dan", "pw4");
        AppInterface.callFunc("HandleSdkPay", PAY.replace("\"hasYB\":60,", ""), "");
        assertFalse(Game.sent(SdkManager.FUN_EVENT_SDK_PAY));
        AppInterface.callFunc("HandleSdkPay", PAY, "");
        // Only a logged-in call with every key yields the pay event, whose payload here is "11".
        assertEquals("11", Game.await(SdkManager.FUN_EVENT_SDK_PAY));
    }

    @Test
    public void roleDataOfTypesTwoToFiveReachesTheHostSdk() throws Exception {
        Game.start();
        Game.login("eve", "pw5");
        // Cleared so the next assertion proves logId 1 did not reach the host SDK.
        XZGameSDK.lastRole = null;
        String log = "{\"logId\":1,\"roleId\":\"r9\",\"rolename\":\"mage\",\"rolelevel\":12,\"serverid\":3,"
                + "\"servername\":\"S3\",\"YB\":5,\"viplevel\":\"1\"}";
        AppInterface.callFunc("HandleSdkLog", log, "");
        assertNull(XZGameSDK.lastRole);
        AppInterface.callFunc("HandleSdkLog", log.replace("\"logId\":1", "\"logId\":3"), "");
        // The expected order is account, server id as text, server name, role name, role id,
        // level.
        assertArrayEquals(new String[] {"eve", "3", "S3", "mage", "r9", "12"}, XZGameSDK.lastRole);
    }

    @Test
    public void backAsksToConfirmAndOnlyTheNeutralButtonEndsTheGame() throws Exception {
        GameActivity activity = Game.start();
        activity.onBackPressed();
        Game.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        // The positive button only closes the dialog; the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Game.idle();
        // Only the neutral button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Game.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productQueryResultsReachTheGamesListener() throws Exception {
        Game.start();
        // Calls the SDK's product query callback directly with two results; the game's listener
        // logs their count.
        BelbeTorSDK.getInstance().onProductQueryResult(Arrays.asList(
                new BelbeTorProductQueryResult(), new BelbeTorProductQueryResult()));
        assertTrue(logged("product query result:2"));
    }
}
