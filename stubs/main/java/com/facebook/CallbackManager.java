// Stand-in for the Facebook SDK: sends each screen's result to the callback registered for its request
// code. RESULT_OK is a success, with what the reader makes of the result data (a reader's
// FacebookException is an error); RESULT_CANCELED is a cancel; any other code is an error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create()
        {
            return new CallbackManager();
        }
    }

    private final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();

    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, Function<Intent, RESULT> reader)
    {
        callbacks.put(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode != Activity.RESULT_OK) {
                callback.onError(new FacebookException("result code " + resultCode));
            } else {
                RESULT result;
                try {
                    result = reader.apply(data);
                } catch (FacebookException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.accept(resultCode, data);
        return true;
    }
}
