// Stand-in for One Store's in-app purchase plugin (a billing service no reachable registry serves):
// called members only. No payment can be made here: a request that names its appid and product_id is
// answered unpaid, later, on the main looper; exit() drops an answer not yet given.
package com.skplanet.dodo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class IapPlugin {

    public static final String UNPAID = "9000";

    public interface RequestCallback {
        void onResponse(IapResponse response);
        void onError(String reqId, String errorCode, String errorMessage);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static IapPlugin getPlugin(Context context, String mode)
    {
        return new IapPlugin();
    }

    public Bundle sendPaymentRequest(String param, RequestCallback callback)
    {
        Uri request = Uri.parse("?" + param);
        String productId = request.getQueryParameter("product_id");
        if (TextUtils.isEmpty(request.getQueryParameter("appid")) || TextUtils.isEmpty(productId)) {
            return null;
        }
        String reqId = UUID.randomUUID().toString();
        String answer = new JSONObject(Map.of("result", Map.of("code", UNPAID,
                "message", "no payment was made for " + productId, "txid", reqId))).toString();
        handler.post(() -> callback.onResponse(new IapResponse(answer)));
        Bundle started = new Bundle();
        started.putString("req.id", reqId);
        return started;
    }

    public void exit()
    {
        handler.removeCallbacksAndMessages(null);
    }
}
