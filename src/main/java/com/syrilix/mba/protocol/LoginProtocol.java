/*
 * Logs in by posting the username and password as given, without uid. The submitted password is
 * copied onto the parsed UserInfo's data. When ConstantUtil.IS_TEST_MODE is set and the username
 * is empty, a stub user is built instead, whatever the server replied.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class LoginProtocol extends BaseProtocol<UserInfo> {
    private String username;
    private String password;

    public LoginProtocol(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_LOGIN;
    }

    @Override
    protected UserInfo parseFromJson(String json) {
        UserInfo info = GsonUtil.json2Bean(json, UserInfo.class);
        // The test stub creates any missing UserInfo or data object, sets msg and result to
        // test_mode and fixes uid at 3, so it works even with no reply at all.
        if (ConstantUtil.IS_TEST_MODE && StringUtil.isEquals("", username)) {
            if (info == null) {
                info = new UserInfo();
            }
            if (info.data == null) {
                info.data = new UserInfo.DataEntity();
            }
            info.msg = "test_mode";
            info.result = "test_mode";
            info.data.phoneno = username;
            info.data.password = password;
            info.data.uid = 3;
        } else if (info != null && info.data != null) {
            // data.password is set to the submitted value, so callers hold exactly what was sent.
            info.data.password = password;
        }
        return info;
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.remove("uid");
        params.put("username", username);
        params.put("password", password);
        return params;
    }
}
