package com.gs;

import android.app.Activity;

import java.util.UUID;

/**
 * A store's payment entry: startPay makes the order, and the subclass's pay() runs the store's pay screen.
 */
public abstract class GSThirdManager {
    private Activity curActivity;
    private GSPayInterface payInterface;
    private String order;

    /**
     * startPay calls this after the new order is set, and getOrder reads it.
     */
    protected abstract void pay();

    public abstract String getName();

    /** The game's activity, and who hears of the paid order. */
    public void setPayTarget(Activity activity, GSPayInterface payInterface) {
        this.curActivity = activity;
        this.payInterface = payInterface;
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public String getOrder() {
        return order;
    }

    /**
     * count is unused. Each call replaces the last order with a new 32-hex-digit one.
     */
    public void startPay(int count) {
        order = UUID.randomUUID().toString().replace("-", "");
        pay();
    }

    /** Tells the game that this order is paid. */
    public void getResult(String order) {
        // This throws NullPointerException if setPayTarget was never called.
        payInterface.onPaySuccess(order);
    }
}
