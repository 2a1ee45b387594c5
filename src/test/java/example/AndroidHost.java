package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cq.dangbei.NullActivity;
import com.cq.utils.NetWorkUrlTool;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import gameserver.GameServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the Android host's part for the example and the tests: the game server setting, the main
 * thread, and starting each activity as Android would.
 */
public class AndroidHost {
    /** Starts the stand-in game server and points the manifest's server setting at it. */
    public static GameServer startGameServer() throws IOException {
        GameServer server = new GameServer();
        Context app = RuntimeEnvironment.getApplication();
        // NetWorkUrlTool reads this package info, so every request goes to this server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(NetWorkUrlTool.SERVER_URL_KEY, server.getAddress());
        return server;
    }

    /** Runs the main thread's work until done holds, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // There is no exception on timeout, and the caller's own checks fail instead.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Callbacks posted to the main looper, such as GSRequestTool's, run only when it is
            // idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the NullActivity that the game activity started. */
    public static NullActivity startNullActivity(Activity game) {
        // Builds it from the intent the game started, so its extras reach onCreate. That intent is
        // taken off the queue.
        return Robolectric.buildActivity(NullActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** Runs the pay screen that NullActivity started and hands its result back; returns the screen's answer. */
    public static Intent answerPayScreen(NullActivity host) {
        // Takes the pending start off the queue, unlike peekNextStartedActivityForResult.
        ShadowActivity.IntentForResult screen = shadowOf(host).getNextStartedActivityForResult();
        ShadowActivity pay = shadowOf(Robolectric.buildActivity(DangBeiPayActivity.class, screen.intent).setup().get());
        // Passes the same intent, so Robolectric matches it to the request code NullActivity used.
        shadowOf(host).receiveResult(screen.intent, pay.getResultCode(), pay.getResultIntent());
        return pay.getResultIntent();
    }
}
