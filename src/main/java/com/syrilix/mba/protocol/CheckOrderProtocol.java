/*
 * Checks the payment state of an order by posting its id and mapping the reply to a Message. what
 * is 4 when data.zf is "1", 5 for any other zf value, 1 with the server text when result is not
 * success, and 2 when there is no reply or reading it throws.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONObject;

public class CheckOrderProtocol extends BaseProtocol<Message> {
    private String payOrderId;

    public CheckOrderProtocol(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_CHECK_ORDER;
    }

    @Override
    protected Message parseFromJson(String json) {
        Message msg = Message.obtain();
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getString("result").equals("success")) {
                    String data = jsonObject.getString("data");
                    // data is fetched as text and parsed as its own JSON object to reach zf.
                    JSONObject jsonDataObj = new JSONObject(data);
                    String zf = jsonDataObj.getString("zf");
                    if (zf.equals("1")) {
                        msg.what = 4;
                    } else {
                        msg.what = 5;
                    }
                } else {
                    msg.what = 1;
                    msg.obj = jsonObject.getString("msg");
                }
            } catch (Exception e) {
                msg.what = 2;
                e.printStackTrace();
            }
        } else {
            msg.what = 2;
        }
        return msg;
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.put("orderid", payOrderId);
        return params;
    }
}
