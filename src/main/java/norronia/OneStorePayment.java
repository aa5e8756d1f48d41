/*
 * Runs a single in-app purchase through the OneStore IAP plugin and reports its outcome to native
 * code through finishOneStorePayment. initialize must run first to set the activity and the debug
 * flag. startOneStorePayment stores the app and product ids in static fields and posts a message.
 * The handler then replaces any existing plugin and sends the payment request. Every outcome,
 * whether a callback or a synchronous failure, goes through endOneStorePayment, which releases the
 * plugin before calling native code. Because the ids and the plugin are shared static fields, a
 * second start before the first message is handled overwrites the ids.
 */
package norronia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

import norronia.onestore.helper.ConverterFactory;
import norronia.onestore.helper.ParamsBuilder;
import norronia.onestore.pdu.Response;

public class OneStorePayment {

    /**
     * Error codes handed to finishOneStorePayment. NETWORK_SUCCESS is the only success value.
     */
    static public final int NETWORK_SUCCESS             = 0;
    static public final int ERROR_CANNOT_START_PAYMENT  =   3001;
    static public final int ERROR_REQUEST_INVALID       =   3002;
    static public final int ERROR_RESPONSE_NULL         =   3003;
    static public final int ERROR_RESPONSE_INVALID      =   3004;
    static public final int ERROR_FAIL_PURCHASE_ITEM    =   3005;
    static public final int ERROR_FAIL_CONNECTION       =   3006;


    private static Activity _activity;
    private static boolean _debug;
    private static String _appId;
    private static String _productId;

    public static void initialize(Activity appActivity, boolean isdebug)
    {
        _activity = appActivity;
        _debug = isdebug;
    }


    /**
     * Lives from the start of handleMessage until endOneStorePayment or destroy exits it and
     * clears it.
     */
    static private IapPlugin _plugin = null;

    static void destroy()
    {
        if (_plugin != null) {
            _plugin.exit();
            _plugin = null;
        }
    }



    private static Handler _paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Any plugin left over from an earlier payment is exited before a new one is obtained.
            if (_plugin != null) {
                _plugin.exit();
                _plugin = null;
            }

            if (_debug) {
                _plugin = IapPlugin.getPlugin(_activity, "development");
            }
            else
            {
                _plugin = IapPlugin.getPlugin(_activity, "release");
            }


            // Built from the ids stored by the most recent startOneStorePayment call.
            String payload = makeRequest(_appId, _productId);

            Bundle request = _plugin.sendPaymentRequest(payload, new IapPlugin.RequestCallback() {
                @Override
                public void onResponse(IapResponse response) {
                    // A null response, or one with no content, is reported as ERROR_RESPONSE_NULL.
                    if (response != null && response.getContentLength()>0) {
                        String json = response.getContentToString();
                        Response data = ConverterFactory.getConverter().fromJson(json);

                        if (data == null) {
                            endOneStorePayment(ERROR_RESPONSE_INVALID,"");
                        } else if (data != null) {
                            // A result code of "0000" passes the whole response JSON as the
                            // receipt. Any other code sends "code,message", for example "1234,some
                            // message".
                            if (data.result.code.equals("0000")) {
                                endOneStorePayment(NETWORK_SUCCESS, json);
                            } else {
                                endOneStorePayment(ERROR_FAIL_PURCHASE_ITEM, data.result.code + "," + data.result.message);
                            }
                        }
                    }
                    else
                    {
                        endOneStorePayment(ERROR_RESPONSE_NULL,"");
                    }
                }

                @Override
                public void onError(String reqId, String errorCode, String errorMessage) {
                    // The request id, error code and message are joined with commas into the
                    // receipt string.
                    endOneStorePayment(ERROR_FAIL_CONNECTION, reqId + "," + errorCode + "," + errorMessage);
                }
            });
            // A null bundle means the request was never started, so the handler ends the payment
            // at once.
            if (request == null) {
                endOneStorePayment(ERROR_CANNOT_START_PAYMENT,"");
                return;
            }

            String req = request.getString("req.id");
            // A missing or empty "req.id" also ends the payment, with ERROR_REQUEST_INVALID.
            if (req == null || req.length() == 0) {
                endOneStorePayment(ERROR_REQUEST_INVALID,"");
            }
        }
    };

    /**
     * The payload carries only two parameters, the app id and the product id.
     */
    private static String makeRequest(String appid,String productId) {
        ParamsBuilder pb = new ParamsBuilder();
        pb.put("appid", appid);
        pb.put("product_id", productId);
        return pb.build();
    }

    static void startOneStorePayment(String appid, String productId)
    {
        _appId = appid;
        _productId = productId;
        // The message content is ignored by the handler. Only its arrival triggers the payment on
        // the handler's thread.
        _paymentHandler.sendEmptyMessage(0);
    }

    static void endOneStorePayment(int ErrorCode, String receipt)
    {
        // The plugin is exited and cleared before native code hears the result, so a payment
        // started from the callback begins with no plugin left over.
        if (_plugin != null) {
            _plugin.exit();
            _plugin = null;
        }
        finishOneStorePayment(ErrorCode, receipt);
    }

    static native void finishOneStorePayment(int ErrorCode, String receipt);
}
