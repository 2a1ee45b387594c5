/*
 * Runs the third-party login and bind requests against the backend through GSRequestTool, then
 * copies the parsed JSON reply into the shared YouJoyCommon singleton. Each method passes an
 * anonymous GSRequestInterface. Its onRequestStart builds the URL with the third-party uid as
 * "third_user_id". Its onRequestFinish acts only on a JSONObject result and reads "user_id" and
 * "gold" from it, and its onRequestFailed handles the error text. The three login methods do
 * nothing when the context is null, while checkBind passes the context straight to the
 * two-argument startRequest.
 */
package com.gs;

import android.content.Context;
import android.widget.Toast;

import com.cq.utils.LogUtils;
import com.cq.utils.NetWorkUrlTool;
import com.youjoy.tvpay.YouJoyCommon;
import com.youjoy.tvpay.YoujoyAccount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GSThirdAccount {
    /**
     * The sign argument chooses the state passed to onThirdLoginSuccess: "account" gives "3",
     * "tourist" gives "0", and any other value keeps the default "0" and leaves the phone-number
     * label unchanged. sign must be non-null, because equals is called on it inside the callback.
     */
    public static void getAccountFengXing(final String uid, final Context activity, final String sign, final String username) {
        if (activity != null) {
            LogUtils.i("风行登陆成功==>", "开始调用自己的登陆接口");
            GSRequestTool.startRequest(new GSRequestInterface() {
                @Override
                public boolean getActivityRunnable() {
                    return true;
                }

                @Override
                public String onRequestStart() {
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("third_user_id", uid);
                    LogUtils.i("风行登陆成功third_user_id==>", "============id=========>" + uid);
                    return NetWorkUrlTool.initUrl(activity, "account/thirdPartyLogin?", mParams);
                }

                @Override
                public void onRequestFinish(Object result) {
                    // A result that is not a JSONObject is dropped without any state change or
                    // message.
                    if (result instanceof JSONObject) {
                        try {
                            String state = "0";
                            if (sign.equals("account")) {
                                LogUtils.i("风行登陆方式==>", "============sign=========>" + sign);
                                state = "3";
                                YouJoyCommon.getInstance().setmPhoneNum("风行登录");
                            } else if (sign.equals("tourist")) {
                                state = "0";
                                LogUtils.i("风行登陆方式==>", "============sign=========>" + sign);
                                YouJoyCommon.getInstance().setmPhoneNum("游客登录");
                            }
                            // Both getInt calls throw JSONException when the key is missing or not
                            // numeric. The catch then skips every later step, so no gold, lock,
                            // account type or login callback is set from this reply.
                            String userid = String.valueOf(((JSONObject) result).getInt("user_id"));
                            YouJoyCommon.getInstance().setmGold(((JSONObject) result).getInt("gold"));
                            // The login lock is reset to 0 on both outcomes: here after a parsed
                            // reply, and in onRequestFailed after a failed request.
                            YouJoyCommon.getInstance().setLockLogin(0);
                            YouJoyCommon.getInstance().setAccountType("fenxing");
                            // The user id comes from the reply, but the display name is the
                            // username argument given by the caller.
                            YouJoyCommon.getInstance().onThirdLoginSuccess(username, userid, state);
                            GSPreferenceTool.putString(activity, "accounttype", "风行");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    // Failure still releases the lock, so another login can start. The Toast shows
                    // the error text followed by a suffix that means "failed".
                    YouJoyCommon.getInstance().setLockLogin(0);
                    Toast.makeText(activity, error + "失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Mirrors getAccountFengXing step for step. Only the log tags, the display label, the account
     * type "xiaomi" and the stored preference value differ, so a change to one method probably
     * belongs in both.
     */
    public static void getAccountXM(final String uid, final Context activity, final String sign, final String username) {
        if (activity != null) {
            LogUtils.i("小米登陆成功==>", "开始调用自己的登陆接口");
            GSRequestTool.startRequest(new GSRequestInterface() {
                @Override
                public boolean getActivityRunnable() {
                    return true;
                }

                @Override
                public String onRequestStart() {
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("third_user_id", uid);
                    LogUtils.i("小米登陆成功third_user_id==>", "============id=========>" + uid);
                    return NetWorkUrlTool.initUrl(activity, "account/thirdPartyLogin?", mParams);
                }

                @Override
                public void onRequestFinish(Object result) {
                    if (result instanceof JSONObject) {
                        try {
                            String state = "0";
                            if (sign.equals("account")) {
                                LogUtils.i("小米登陆方式==>", "============sign=========>" + sign);
                                state = "3";
                                YouJoyCommon.getInstance().setmPhoneNum("小米登录");
                            } else if (sign.equals("tourist")) {
                                state = "0";
                                LogUtils.i("小米登陆方式==>", "============sign=========>" + sign);
                                YouJoyCommon.getInstance().setmPhoneNum("游客登录");
                            }
                            String userid = String.valueOf(((JSONObject) result).getInt("user_id"));
                            YouJoyCommon.getInstance().setmGold(((JSONObject) result).getInt("gold"));
                            YouJoyCommon.getInstance().setLockLogin(0);
                            YouJoyCommon.getInstance().setAccountType("xiaomi");
                            YouJoyCommon.getInstance().onThirdLoginSuccess(username, userid, state);
                            GSPreferenceTool.putString(activity, "accounttype", "小米");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    YouJoyCommon.getInstance().setLockLogin(0);
                    Toast.makeText(activity, error + "失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Has no sign handling and never touches the login lock, on success or on failure.
     */
    public static void getAccount(final String uid, final Context activity, final String username) {
        if (activity != null) {
            GSRequestTool.startRequest(new GSRequestInterface() {
                @Override
                public boolean getActivityRunnable() {
                    return true;
                }

                @Override
                public String onRequestStart() {
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("third_user_id", uid);
                    return NetWorkUrlTool.initUrl(activity, "account/thirdPartyLogin?", mParams);
                }

                @Override
                public void onRequestFinish(Object result) {
                    if (result instanceof JSONObject) {
                        try {
                            String userid = String.valueOf(((JSONObject) result).getInt("user_id"));
                            // Gold is converted to a String here because the YoujoyAccount
                            // constructor takes it that way. For example, a reply with gold 120
                            // becomes "120".
                            String gold = String.valueOf(((JSONObject) result).getInt("gold"));
                            YouJoyCommon.getInstance().setAccountType("account");
                            GSPreferenceTool.putString(activity, "accounttype", "乐视");
                            // Every account built here gets the fixed fourth argument "5", and
                            // youleLoginSuccess always receives "0", whatever the reply holds.
                            YoujoyAccount account = new YoujoyAccount(userid, gold, username, "5");
                            YouJoyCommon.getInstance().youleLoginSuccess(account, "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    Toast.makeText(activity, error + "失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Unlike the login methods, it does no null check on the context before the request. It posts
     * to the bind endpoint rather than the login endpoint.
     */
    public static void checkBind(final String uid, final Context activity) {
        GSRequestTool.startRequest(activity, new GSRequestInterface() {
            @Override
            public boolean getActivityRunnable() {
                return true;
            }

            @Override
            public String onRequestStart() {
                Map<String, String> mParams = new HashMap<>();
                mParams.put("third_user_id", uid);
                return NetWorkUrlTool.initUrl(activity, "user/bindThirdParty?", mParams);
            }

            @Override
            public void onRequestFinish(Object result) {
                if (result instanceof JSONObject) {
                    try {
                        // The returned id is turned into a String so it can be compared with
                        // getUserId. For example, a reply with user_id 42 matches only a current
                        // user id of "42".
                        String from_userid = String.valueOf(((JSONObject) result).getInt("user_id"));
                        // The bind is accepted only when all three checks hold: the app channel is
                        // 1011, the current account type is "tourist", and the returned user
                        // matches the current user. In every other case a long Toast says the
                        // account is already bound and the user should log in with it to pay.
                        // getAccountType and getUserId must be non-null, because equals is called
                        // on them.
                        if (YouJoyCommon.getInstance().getAppChannel() == 1011 && YouJoyCommon.getInstance().getAccountType().equals("tourist") && YouJoyCommon.getInstance().getUserId().equals(from_userid)) {
                            // Payment is started before the bind flag is set and IsBind is called,
                            // so anything startPay does at once runs while the flag is still
                            // unset.
                            YouJoyCommon.getInstance().getThirdManager().startPay(1);
                            YouJoyCommon.getInstance().setmBindFlag(true);
                            YouJoyCommon.getInstance().IsBind();
                            // The preference is written only on an accepted bind, never on the
                            // rejection path.
                            GSPreferenceTool.putString(activity, "accounttype", "乐视");
                        } else {
                            Toast.makeText(activity, "该乐视账号已经被绑定过，请登陆乐视账号进行支付", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed bind request is ignored: no Toast, and no change to YouJoyCommon or the
            // stored preferences.
            @Override
            public void onRequestFailed(String error) {
            }
        });
    }
}
