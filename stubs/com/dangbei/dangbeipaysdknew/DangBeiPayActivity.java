package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the DangBei store's pay screen: its pay SDK is a billing service and is not rebuilt here.
 * It reads the product that NullActivity sends and finishes at once with a "back" code: 3 when PID is
 * empty, otherwise 2 (unpaid), unless a test has set another answer.
 */
public class DangBeiPayActivity extends Activity {
    private static int answer = 2;

    /** For tests only: the code a purchase with a product gets (1 is paid, 2 unpaid). */
    public static void setAnswer(int back) {
        answer = back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pid = getIntent().getStringExtra("PID");
        setResult(RESULT_OK, new Intent().putExtra("back", pid == null || pid.isEmpty() ? 3 : answer));
        finish();
    }
}
