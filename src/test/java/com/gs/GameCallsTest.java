/*
 * Robolectric tests that drive login, binding and purchase through the real classes against a
 * local game server. Each test starts a new server and game activity. The YouJoyCommon and
 * DangBeiManager singletons are reached through their getters, so each test sets the channel and
 * account fields it relies on. Login answers come back on another thread, so the tests wait on
 * visible effects, such as a stored account type, a toast count or the bind flag, before they
 * check them.
 */
package com.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cq.dangbei.DangBeiManager;
import com.cq.dangbei.NullActivity;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.youjoy.tvpay.YouJoyCommon;

import example.AndroidHost;
import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private final YouJoyCommon common = YouJoyCommon.getInstance();
    private final DangBeiManager manager = DangBeiManager.getinstance();
    /**
     * Each order handed to onPaySuccess through paid::add is recorded here.
     */
    private final List<String> paid = new ArrayList<>();
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // The server is new for each test, so its table of third-party ids starts empty and new
        // players get ids from 1001 upward.
        server = AndroidHost.startGameServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // This type name and price are what the pay screen later receives, as the Pdesc and Pprice
        // check shows.
        common.addProduct("gold60", "60 gold", 6);
    }

    @After
    public void tearDown() {
        server.stop();
        // Sets the pay screen's answer back to 2, unpaid, for the next test.
        DangBeiPayActivity.setAnswer(2);
    }

    /**
     * Clears the account type first, so the wait ends only when this login's answer has set it
     * again; it then returns the id that the login stored.
     */
    private String login(Runnable call) throws InterruptedException {
        common.setAccountType(null);
        call.run();
        AndroidHost.await(() -> common.getAccountType() != null);
        return common.getUserId();
    }

    private String accountTypeLabel() {
        return PreferenceManager.getDefaultSharedPreferences(game).getString("accounttype", null);
    }

    @Test
    public void thirdPartyLoginGivesTheServersPlayer() throws Exception {
        // xm-1 is new to the server, so it gets a fresh id; the same id later gives that player
        // back, and xm-2 gives another.
        String lin = login(() -> GSThirdAccount.getAccountXM("xm-1", game, "account", "Lin"));
        assertEquals("xiaomi", common.getAccountType());
        assertEquals("小米", accountTypeLabel());
        assertEquals(lin, login(() -> GSThirdAccount.getAccountXM("xm-1", game, "account", "Lin")));
        String other = login(() -> GSThirdAccount.getAccountXM("xm-2", game, "account", "Lin"));
        assertNotEquals(lin, other);
        assertNotEquals(other, login(() -> GSThirdAccount.getAccountFengXing("fx-1", game, "tourist", "Fen")));
        assertEquals("fenxing", common.getAccountType());
        // The server matches players on the third-party id alone, so a plain account login with
        // xm-1 finds the same player as the xiaomi login did.
        assertEquals(lin, login(() -> GSThirdAccount.getAccount("xm-1", game, "Lee")));
        assertEquals("account", common.getAccountType());
    }

    @Test
    public void failedLoginShowsToast() throws Exception {
        // An empty third-party id gets a 400 from the server, which shows as a toast starting with
        // the code.
        GSThirdAccount.getAccountXM("", game, "account", "Lin");
        AndroidHost.await(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("400 .*失败"));
        // With the server stopped, the request cannot connect, and that failure also ends in a
        // toast.
        server.stop();
        GSThirdAccount.getAccount("xm-1", game, "Lee");
        AndroidHost.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("失败"));
    }

    @Test
    public void paidPurchaseReachesTheGame() throws Exception {
        common.init(1006, manager);
        login(() -> GSThirdAccount.getAccountXM("xm-1", game, "account", "Lin"));
        // paid::add acts as the GSPayInterface, so each paid order lands in the list.
        common.pay(game, "gold60", paid::add);
        NullActivity host = AndroidHost.startNullActivity(game);
        // peek leaves the pay-screen intent in place for answerPayScreen to take next.
        Bundle sent = shadowOf(host).peekNextStartedActivityForResult().intent.getExtras();
        // Expected extras: PID gold60, Pname and Pdesc both "60 gold", Pprice 6.0, Pchannel 1006,
        // the order the manager made, and an empty extra.
        assertEquals("gold60 60 gold 60 gold 6.0 1006 " + manager.getOrder() + " ", sent.getString("PID") + " "
                + sent.getString("Pname") + " " + sent.getString("Pdesc") + " " + sent.getString("Pprice") + " "
                + sent.getString("Pchannel") + " " + sent.getString("order") + " " + sent.getString("extra"));
        DangBeiPayActivity.setAnswer(1);
        AndroidHost.answerPayScreen(host);
        assertEquals(List.of(manager.getOrder()), paid);
        assertTrue(host.isFinishing());
        // A second purchase of the same product must come with a new order id.
        common.pay(game, "gold60", paid::add);
        AndroidHost.answerPayScreen(AndroidHost.startNullActivity(game));
        assertEquals(2, paid.size());
        assertNotEquals(paid.get(0), paid.get(1));
    }

    /**
     * Builds a NullActivity with no incoming intent, then gives it a chosen result for the screen
     * that it started while being created.
     */
    private NullActivity answeredWith(int resultCode, Intent data) {
        NullActivity host = Robolectric.buildActivity(NullActivity.class).setup().get();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, resultCode, data);
        return host;
    }

    @Test
    public void nullActivityActsOnEachOtherBackCode() {
        common.init(1006, manager);
        common.pay(game, "gold60", paid::add);
        NullActivity unpaid = AndroidHost.startNullActivity(game);
        AndroidHost.answerPayScreen(unpaid);
        assertTrue(unpaid.isFinishing());
        assertFalse(ShadowToast.getTextOfLatestToast().contains("PID"));
        common.pay(game, "", paid::add);
        NullActivity noProduct = AndroidHost.startNullActivity(game);
        assertEquals(3, AndroidHost.answerPayScreen(noProduct).getIntExtra("back", 0));
        assertTrue(noProduct.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("PID"));
        // RESULT_OK with back 0 finishes the activity, while RESULT_CANCELED with no data leaves
        // it open.
        assertTrue(answeredWith(Activity.RESULT_OK, new Intent().putExtra("back", 0)).isFinishing());
        assertFalse(answeredWith(Activity.RESULT_CANCELED, null).isFinishing());
        // Two toasts in all means the two results given through answeredWith showed none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void bindingTheTouristLeadsToThePurchase() throws Exception {
        common.init(1011, manager);
        login(() -> GSThirdAccount.getAccountXM("xm-1", game, "account", "Lin"));
        common.setAccountType("tourist");
        common.setmBindFlag(false);
        common.pay(game, "gold60", paid::add);
        String firstOrder = manager.getOrder();
        // Drops the NullActivity that the first pay started, so the next started activity comes
        // from checkBind.
        shadowOf(game).clearNextStartedActivities();
        GSThirdAccount.checkBind("tv-7", game);
        AndroidHost.await(common::IsBind);
        assertEquals("乐视", accountTypeLabel());
        assertEquals(NullActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The purchase is started again after binding, so the manager holds a new order.
        assertNotEquals(firstOrder, manager.getOrder());
    }

    @Test
    public void boundAccountStartsNoPurchase() throws Exception {
        common.init(1011, manager);
        login(() -> GSThirdAccount.getAccountXM("tv-7", game, "account", "Lin"));
        // Now the logged-in player is a second one, while tv-7 still belongs to the first.
        login(() -> GSThirdAccount.getAccountXM("xm-2", game, "account", "Lee"));
        common.setAccountType("tourist");
        // The server keeps tv-7's first owner and answers with that id, so this bind ends only in
        // a toast.
        GSThirdAccount.checkBind("tv-7", game);
        AndroidHost.await(() -> ShadowToast.shownToastCount() == 1);
        // Under channel 1006, checkBind also ends in a toast, even for an id that nobody owns.
        common.init(1006, manager);
        GSThirdAccount.checkBind("tv-8", game);
        AndroidHost.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
