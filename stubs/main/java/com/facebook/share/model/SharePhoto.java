// Stand-in for the Facebook SDK: a photo to share, with its caption.
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Unlike the Facebook SDK, keeps the bitmap and caption without public getters.
 */
public class SharePhoto {

    final Bitmap bitmap;
    final String caption;

    SharePhoto(Bitmap bitmap, String caption)
    {
        this.bitmap = bitmap;
        this.caption = caption;
    }

    public static class Builder {

        private Bitmap bitmap;
        private String caption;

        public Builder setBitmap(Bitmap bitmap)
        {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption)
        {
            this.caption = caption;
            return this;
        }

        public SharePhoto build()
        {
            return new SharePhoto(bitmap, caption);
        }
    }
}
