package norronia.onestore.helper;

/**
 * Builds the parameter string of a One Store request, such as "appid=A&product_id=P".
 */
public class ParamsBuilder {

    private final StringBuilder _params = new StringBuilder();

    public void put(String key, String value)
    {
        if (_params.length() > 0) {
            _params.append('&');
        }
        _params.append(key).append('=').append(value);
    }

    public String build()
    {
        return _params.toString();
    }
}
