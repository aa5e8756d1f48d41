/*
 * Checks the One Store helpers on their own: how the converter reads the result code and message,
 * the null it gives for broken or incomplete answers, and how the parameter builder joins its
 * pairs.
 */
package norronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import norronia.onestore.helper.ConverterFactory;
import norronia.onestore.helper.ParamsBuilder;
import norronia.onestore.pdu.Response;

import org.junit.Test;

public class OneStoreHelperTest {

    @Test
    public void converterReadsResultCodeAndMessage()
    {
        Response response = ConverterFactory.getConverter().fromJson("{\"result\":{\"code\":\"0000\",\"message\":\"ok\"}}");
        assertEquals("0000", response.result.code);
        assertEquals("ok", response.result.message);
    }

    @Test
    public void converterRefusesMalformedJsonAndMissingResult()
    {
        // Each of these throws a JSONException inside the converter: cut-off text, no result
        // object, and a result without a code.
        assertNull(ConverterFactory.getConverter().fromJson("{\"result\":"));
        assertNull(ConverterFactory.getConverter().fromJson("{\"receipt\":\"x\"}"));
        assertNull(ConverterFactory.getConverter().fromJson("{\"result\":{\"message\":\"no code\"}}"));
    }

    @Test
    public void requestStringNamesAppAndProduct()
    {
        ParamsBuilder params = new ParamsBuilder();
        params.put("appid", "A");
        params.put("product_id", "P");
        // The second put adds the ampersand; the first has nothing before it.
        assertEquals("appid=A&product_id=P", params.build());
    }
}
