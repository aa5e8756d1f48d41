package norronia.onestore.pdu;

/**
 * One Store's answer to a payment request: the result's code ("0000" when paid) and message.
 */
public class Response {

    public final Result result = new Result();

    public static class Result {
        public String code;
        public String message;
    }
}
