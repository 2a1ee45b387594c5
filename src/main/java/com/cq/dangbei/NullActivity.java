/*
 * Relays a purchase to DangBeiPayActivity and acts on its result. On creation it builds the
 * request from YouJoyCommon's current product and DangBeiManager's order, then waits in
 * onActivityResult for the integer "back" extra. Depending on that value it closes, asks the
 * manager for the result of that order, or shows a toast before closing.
 */
package com.cq.dangbei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.youjoy.tvpay.YouJoyCommon;

public class NullActivity extends Activity {
    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    private static final int PAY_REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouJoyCommon youjoyinstance = YouJoyCommon.getInstance();
        Intent intent = new Intent();  
        intent.setClass(this, DangBeiPayActivity.class);  
        intent.putExtra("PID", youjoyinstance.getProductName());  
        intent.putExtra("Pname", youjoyinstance.getTypeProductName(youjoyinstance.getProductName()));  
        // Concatenating with an empty string turns the price into a String extra, not a number.
        intent.putExtra("Pprice", youjoyinstance.getProductPrice(youjoyinstance.getProductName())+"");  
        intent.putExtra("Pdesc", youjoyinstance.getTypeProductName(youjoyinstance.getProductName()));  
        intent.putExtra("Pchannel", "1006");  
        intent.putExtra("order", DangBeiManager.getinstance().getOrder());  
        intent.putExtra("extra", "");
      startActivityForResult (intent, PAY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only back values 0 to 3 are handled; any other value leaves this activity open.
            int back = data.getExtras().getInt("back");
            if (back == 0) {
                finish();
            } else if (back == 1) {
                // Back 1 passes the same order sent in the request to getResult, then closes.
                DangBeiManager.getinstance().getResult(DangBeiManager.getinstance().getOrder());
                finish();
            } else if (back == 2) {
                Toast.makeText(this, "\u93c0\ue219\u7caf\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
                finish();
            } else if (back == 3) {
                Toast.makeText(this, "\u7481\u3220\u5d1f\u6dc7\u2103\u4f05\u947e\u5cf0\u5f47\u6fb6\u8fab\u89e6(PID\u6d93\u8679\u2516\u93b4\u6826\u7b09\u59dd\uff47\u2018)", Toast.LENGTH_SHORT).show(); 
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
