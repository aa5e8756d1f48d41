// Stand-in for the Facebook SDK: photos to share, with their captions.
package com.facebook.share.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class SharePhotoContent extends ShareContent {

    public static class Builder {

        private final ArrayList<Bitmap> photos = new ArrayList<>();
        private final ArrayList<String> captions = new ArrayList<>();

        /**
         * A null photo throws here; the SDK skips it.
         */
        public Builder addPhoto(SharePhoto photo)
        {
            photos.add(photo.bitmap);
            captions.add(photo.caption);
            return this;
        }

        public SharePhotoContent build()
        {
            SharePhotoContent content = new SharePhotoContent();
            content.values.putParcelableArrayList("photos", photos);
            content.values.putStringArrayList("captions", captions);
            return content;
        }
    }
}
