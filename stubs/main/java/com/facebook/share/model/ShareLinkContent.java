// Stand-in for the Facebook SDK: a link to share, with its title, description and image.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    public static class Builder {

        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String title)
        {
            content.values.putString("title", title);
            return this;
        }

        public Builder setContentDescription(String description)
        {
            content.values.putString("description", description);
            return this;
        }

        public Builder setContentUrl(Uri url)
        {
            content.values.putParcelable("url", url);
            return this;
        }

        public Builder setImageUrl(Uri imageUrl)
        {
            content.values.putParcelable("image_url", imageUrl);
            return this;
        }

        /**
         * Gives the one shared object, which later setters change; the SDK builds a new one.
         */
        public ShareLinkContent build()
        {
            return content;
        }
    }
}
