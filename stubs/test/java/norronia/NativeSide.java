// Stand-in for the game's native (C++) side: Robolectric shadows of the bridges' native methods. Each
// callback is recorded, as "name arg,arg", and printed.
package norronia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class NativeSide {

    public static final List<String> callbacks = new ArrayList<>();

    static void record(String name, Object... args)
    {
        StringBuilder call = new StringBuilder(name).append(' ');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? "," : "").append(args[i]);
        }
        callbacks.add(call.toString());
        System.out.println("native side: " + call);
    }

    @Implements(CRAdColony.class)
    public static class AdColony {
        @Implementation
        protected static void nativeOnVideoCompleted(boolean complete) { record("nativeOnVideoCompleted", complete); }
    }

    @Implements(norronia.Facebook.class)
    public static class Facebook {
        @Implementation
        protected static void onFacebookLoginCallback(int retCode, String message) { record("onFacebookLoginCallback", retCode, message); }
        @Implementation
        protected static void onFacebookSharePhotoCallback(int retCode) { record("onFacebookSharePhotoCallback", retCode); }
    }

    @Implements(DWTwitter.class)
    public static class Twitter {
        @Implementation
        protected static void onTwitterLoginCallback(boolean retCode, String message) { record("onTwitterLoginCallback", retCode, message); }
        @Implementation
        protected static void onTwitterSharePhotoCallback(int result) { record("onTwitterSharePhotoCallback", result); }
        @Implementation
        protected static void onTwitterSharePhotoUrlCallback(int result) { record("onTwitterSharePhotoUrlCallback", result); }
    }

    @Implements(norronia.Instagram.class)
    public static class Instagram {
        @Implementation
        protected static void onInstagramSharePhotoCallback(int result) { record("onInstagramSharePhotoCallback", result); }
    }

    @Implements(OneStorePayment.class)
    public static class OneStore {
        @Implementation
        protected static void finishOneStorePayment(int ErrorCode, String receipt) { record("finishOneStorePayment", ErrorCode, receipt); }
    }
}
