/*
 * A runnable walk-through that prints each step. It starts a local game server and sets up the
 * singleton with channel 1006, the DangBei manager and two products. It then logs a player in and
 * buys gold300. Last, it shows the extras sent to the pay screen, the screen's answer and the
 * toast that followed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.cq.dangbei.DangBeiManager;
import com.cq.dangbei.NullActivity;
import com.gs.GSThirdAccount;
import com.youjoy.tvpay.YouJoyCommon;

import gameserver.GameServer;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A game that logs its player in and buys an item, with the host's part done as Android would.
 * Run with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        GameServer server = AndroidHost.startGameServer();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        YouJoyCommon common = YouJoyCommon.getInstance();
        // init must come before pay, which hands the purchase to this manager.
        common.init(1006, DangBeiManager.getinstance());
        common.addProduct("gold60", "60 gold", 6);
        common.addProduct("gold300", "300 gold", 30);

        GSThirdAccount.getAccountXM("xm-1", game, "account", "Lin");
        // The login answer arrives on another thread, so this waits up to five seconds for an id
        // to be stored.
        AndroidHost.await(() -> common.getUserId() != null);
        System.out.println("login: user id " + common.getUserId() + ", account type " + common.getAccountType());

        common.pay(game, "gold300", order -> System.out.println("paid: order " + order));
        NullActivity host = AndroidHost.startNullActivity(game);
        Bundle sent = shadowOf(host).peekNextStartedActivityForResult().intent.getExtras();
        // A TreeSet sorts the keys, so the extras print in a fixed order.
        for (String key : new TreeSet<>(sent.keySet())) {
            System.out.println("sent to the pay screen: " + key + "=" + sent.get(key));
        }
        // The pay screen's default answer is 2, unpaid, so the listener's paid line does not
        // print.
        System.out.println("pay screen answered: back " + AndroidHost.answerPayScreen(host).getIntExtra("back", -1));
        System.out.println("NullActivity showed the toast: " + ShadowToast.getTextOfLatestToast());
        // Stops the server so that its port is freed.
        server.stop();
    }
}
