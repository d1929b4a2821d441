/*
 * Pays for a lesson from the account balance. It posts the lesson's bid and lid, plus optional
 * coupon and order ids. The reply becomes a Message with what 3 on success, 1 on refusal with the
 * server text in obj, and 2 when there is no reply or it is not valid JSON.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePayProtocol extends BaseProtocol<Message> {
    private String bid;
    private String lid;
    private String couponCode;
    private String orderId;

    /**
     * Only bid and lid are taken from lessonData, so later reassignments of that entry's fields
     * don't change this request.
     */
    public BalancePayProtocol(LessonInfo.DataEntity lessonData, String couponCode, String orderId) {
        this.bid = lessonData.bid;
        this.lid = lessonData.lid;
        this.couponCode = couponCode;
        this.orderId = orderId;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_PAY_BALANCE;
    }

    @Override
    protected Message parseFromJson(String json) {
        Message message = Message.obtain();
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.getString("result");
                message.obj = jsonObject.getString("msg");
                // Any result other than exactly "success", including a different letter case, maps
                // to 1.
                message.what = "success".equals(result) ? 3 : 1;
            } catch (JSONException e) {
                message.what = 2;
            }
        } else {
            message.what = 2;
        }
        return message;
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.put("bid", bid);
        params.put("lid", lid);
        // Values that StringUtil.isEmpty reports as empty are left out of the request entirely
        // rather than sent as blank keys.
        if (!StringUtil.isEmpty(couponCode)) {
            params.put("couponid", couponCode);
        }
        if (!StringUtil.isEmpty(orderId)) {
            params.put("orderid", orderId);
        }
        return params;
    }
}
