package com.gs;

/**
 * One request to the game server, run by GSRequestTool.
 */
public interface GSRequestInterface {
    /** True when the finish and fail calls must come on the main thread. */
    boolean getActivityRunnable();

    /** Gives the URL to get. */
    String onRequestStart();

    /**
     * GSRequestTool calls this only with a JSONObject from a 200 answer.
     */
    void onRequestFinish(Object result);

    void onRequestFailed(String error);
}
