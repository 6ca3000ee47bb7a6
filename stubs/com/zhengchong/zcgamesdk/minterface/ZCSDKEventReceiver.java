// Stand-in for the ZC game SDK: the callbacks MainActivity receives.
package com.zhengchong.zcgamesdk.minterface;

import com.zhengchong.zcgamesdk.model.SubAccount;

public interface ZCSDKEventReceiver {

    void onZCInitSuccess();

    void onZCInitFailed(String error);

    void onZCLoginSuccess(SubAccount subAccount);

    void onZCLoginCancel(String error);

    void onZCLoginFailed(String error);

    void onZCLogoutSuccess();

    void onZCPaySuccess();

    void onZCPayCancel();

    void onZCPayFailed(String error);

    void onZCSDKExit();
}
