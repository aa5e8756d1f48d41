// Stand-in for the Facebook SDK: what a share carries, as the extras of the share screen's Intent.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {

    final Bundle values = new Bundle();

    public Bundle toBundle()
    {
        return new Bundle(values);
    }
}
