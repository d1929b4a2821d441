/*
 * Resets a password with a phone number and a verification code. The new password is passed
 * through Md5Util.md5Use once in the constructor and posted with the phone number and code. The
 * reply's msg text is returned, or null when there is no reply or it cannot be read.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.Md5Util;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordProtocol extends BaseProtocol<String> {
    private final String phoneNum;
    private final String authCode;
    private final String password;

    public ChangePasswordProtocol(String phoneNum, String authCode, String password) {
        this.phoneNum = phoneNum;
        this.authCode = authCode;
        // Converting here rather than in getPostParams means the field never holds the plain
        // password, and every post sends the same stored value.
        this.password = Md5Util.md5Use(password);
    }

    @Override
    protected boolean canCache() {
        return false;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_CHANGE_PASSWORD;
    }

    @Override
    protected String parseFromJson(String json) {
        String msg = null;
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                msg = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.put("phoneno", phoneNum);
        params.put("verifycode", authCode);
        params.put("password", password);
        return params;
    }
}
