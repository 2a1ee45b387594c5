/*
 * Singleton third-party manager whose pay step opens NullActivity from the current activity, which
 * runs the payment screen and reports back.
 */
package com.cq.dangbei;

import android.content.Intent;

import com.gs.GSThirdManager;

public class DangBeiManager extends GSThirdManager {
    
    private static DangBeiManager instance = null;
    
    public static DangBeiManager getinstance(){
        if(instance == null){
            instance = new DangBeiManager();
        }
        return instance;
    }

    @Override
    protected void pay() {
        // No extras are passed; NullActivity reads the product and order itself.
        Intent intent = new Intent(getCurActivity(), NullActivity.class);
        getCurActivity().startActivity(intent);
    }

    @Override
    public String getName() {
        return "ZNDS";
    }

}
