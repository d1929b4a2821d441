/*
 * Requests a verification code for a phone number, for either registration or password retrieval
 * depending on the mode given at construction. getPostParams sends the phone number and
 * PackageUtil's UUID without uid. parseFromJson packs the reply into a Message whose what code
 * gives the outcome: 0 when there is no reply, 5 with the code in obj on success, and 2 with a
 * message text otherwise.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.PackageUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeProtocol extends BaseProtocol<Message> {

    String phoneNum;
    String url;

    public AuthCodeProtocol(String phoneNum) {
        this(phoneNum, MODE_REGISTER);
    }

    public static final int MODE_REGISTER = 0;
    public static final int MODE_RETRIEVE_PWD = 1;

    public AuthCodeProtocol(String phoneNum, int mode) {
        this.phoneNum = phoneNum;
        // Any mode other than MODE_REGISTER selects the retrieve-password URL, so passing 7
        // behaves like MODE_RETRIEVE_PWD.
        url = mode == MODE_REGISTER ? ConstantNetUtil.URL_AUTHCODE_REGISTER : ConstantNetUtil.URL_AUTHCODE_RETRIEVE_PWD;
    }

    @Override
    protected String getURL() {
        return url;
    }

    @Override
    protected Message parseFromJson(String json) {
        Message msg = Message.obtain();
        if (json == null) {
            msg.what = 0;
            msg.obj = "网络异常";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.getString("result");
                // msg is read before result is checked. A reply without msg therefore ends in the
                // JSONException branch with what 2, even when result is success.
                String rMsg = jsonObject.getString("msg");
                if (result.equals("success")) {
                    String authCode = jsonObject.getString("data");
                    msg.what = 5;
                    msg.obj = authCode;
                } else {
                    msg.what = 2;
                    msg.obj = rMsg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 2;
                msg.obj = "json异常，请联系客服";
            }
        }
        return msg;
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.remove("uid");
        params.put("uuid", PackageUtil.getUUID());
        params.put("phoneno", phoneNum);
        return params;
    }
}
