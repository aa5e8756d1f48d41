package norronia.onestore.helper;

import org.json.JSONException;
import org.json.JSONObject;

import norronia.onestore.pdu.Response;

/**
 * Turns the JSON that One Store answers with into a Response.
 */
public class ConverterFactory {

    private static final Converter _converter = new Converter();

    public static Converter getConverter()
    {
        return _converter;
    }

    public static class Converter {

        /**
         * Returns null when the JSON is malformed or has no result.code.
         */
        public Response fromJson(String json)
        {
            try {
                JSONObject result = new JSONObject(json).getJSONObject("result");
                Response response = new Response();
                response.result.code = result.getString("code");
                response.result.message = result.optString("message");
                return response;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
