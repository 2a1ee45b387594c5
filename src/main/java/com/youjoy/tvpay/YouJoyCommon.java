/*
 * Keeps, in one lazily created process-wide instance, the game's setup and the current player's
 * state. init sets the channel and the payment manager, and addProduct records each product's type
 * name and price. pay stores the chosen product, then hands the activity and listener to the
 * manager and starts a payment, so init must come first. The login calls store the player's name,
 * id and state, which other code reads back; for example, the id becomes the user_id on server
 * URLs.
 */
package com.youjoy.tvpay;

import android.app.Activity;

import com.gs.GSPayInterface;
import com.gs.GSThirdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's one entry: its channel, payment manager and products, and the logged-in player.
 */
public class YouJoyCommon {
    private static YouJoyCommon instance;

    private int appChannel;
    private GSThirdManager thirdManager;
    private final Map<String, String> typeProductNames = new HashMap<>();
    private final Map<String, Float> productPrices = new HashMap<>();
    private String productName;

    private String mPhoneNum;
    private int mGold;
    private int lockLogin;
    private String accountType;
    private String userName;
    private String userId;
    private String loginState;
    private boolean mBindFlag;

    /**
     * Synchronized so that two threads cannot each create an instance on first use.
     */
    public static synchronized YouJoyCommon getInstance() {
        if (instance == null) {
            instance = new YouJoyCommon();
        }
        return instance;
    }

    public void init(int appChannel, GSThirdManager thirdManager) {
        this.appChannel = appChannel;
        this.thirdManager = thirdManager;
    }

    /**
     * Adding a name again replaces both its type name and its price.
     */
    public void addProduct(String name, String typeName, float price) {
        typeProductNames.put(name, typeName);
        productPrices.put(name, price);
    }

    public void pay(Activity activity, String productName, GSPayInterface payInterface) {
        // Stored before the payment starts, so getProductName gives it while the payment runs.
        this.productName = productName;
        thirdManager.setPayTarget(activity, payInterface);
        thirdManager.startPay(1);
    }

    public void onThirdLoginSuccess(String userName, String userId, String state) {
        this.userName = userName;
        this.userId = userId;
        this.loginState = state;
    }

    public void youleLoginSuccess(YoujoyAccount account, String state) {
        // Gold arrives as text, and text that is not a whole number throws NumberFormatException
        // before any login field changes.
        mGold = Integer.parseInt(account.gold);
        onThirdLoginSuccess(account.userName, account.userId, state);
    }

    public void setmPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public void setmGold(int mGold) {
        this.mGold = mGold;
    }

    public void setLockLogin(int lockLogin) {
        this.lockLogin = lockLogin;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getAppChannel() {
        return appChannel;
    }

    public String getUserId() {
        return userId;
    }

    public GSThirdManager getThirdManager() {
        return thirdManager;
    }

    public void setmBindFlag(boolean mBindFlag) {
        this.mBindFlag = mBindFlag;
    }

    public boolean IsBind() {
        return mBindFlag;
    }

    public String getProductName() {
        return productName;
    }

    public String getTypeProductName(String name) {
        return typeProductNames.get(name);
    }

    /** 0 for a product that the game did not add, such as an empty name. */
    public float getProductPrice(String name) {
        return productPrices.getOrDefault(name, 0f);
    }
}
