/*
 * Checks for an app update by parsing the reply into UpdateInfo and comparing its versionCode with
 * the installed one from PackageUtil. The server entry is returned when the two differ and an
 * empty DataEntity when they match. null is returned when getJsonResult gives nothing or the code
 * is not a number.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UpdateInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.PackageUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class CheckUpdateProtocol extends BaseProtocol<UpdateInfo.DataEntity> {
    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_CHECK_UPDATE;
    }

    @Override
    protected UpdateInfo.DataEntity parseFromJson(String json) {
        UpdateInfo info = GsonUtil.json2Bean(json, UpdateInfo.class);
        UpdateInfo.DataEntity jsonResult = NetUtil.getJsonResult(info);
        if (jsonResult != null) {
            try {
                int versionCode = Integer.parseInt(info.data.versionCode);
                int mPhoneVersionCode = PackageUtil.getVersionCode();
                // Any difference counts. A server code of 12 or 10 against an installed 11 both
                // return the entry; only 11 yields the empty one.
                if (versionCode != mPhoneVersionCode) {
                    return jsonResult;
                } else {
                    // DataEntity is an inner class, so an enclosing UpdateInfo instance is needed
                    // to create it.
                    return new UpdateInfo().new DataEntity();
                }
            } catch (NumberFormatException e) {
                LogUtil.e("CheckUpdateProtocol：" + e);
                e.printStackTrace();
            }
        }
        return null;

    }

    @Override
    protected Map<String, String> getPostParams() {
        params.remove("uid");
        return params;
    }

}
