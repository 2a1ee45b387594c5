package com.youjoy.tvpay;

/**
 * A player's account as the game server gives it.
 */
public class YoujoyAccount {
    public final String userId;
    /**
     * Kept as text. youleLoginSuccess parses it as an int.
     */
    public final String gold;
    public final String userName;
    public final String type;

    public YoujoyAccount(String userId, String gold, String userName, String type) {
        this.userId = userId;
        this.gold = gold;
        this.userName = userName;
        this.type = type;
    }
}
