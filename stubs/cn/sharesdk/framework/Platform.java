// Stand-in for ShareSDK's Platform (not served by any registry): share() hands the title, text and
// link to the device's share sheet (ACTION_SEND chooser) and then reports onComplete on the main
// thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        Context context = ShareSDK.getContext();
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            report(main, new IllegalStateException("ShareSDK.initSDK was not called"));
            return;
        }
        String link = sp.url != null ? sp.url : sp.titleUrl;
        String text = sp.text == null ? "" : sp.text;
        if (link != null) {
            text = text.isEmpty() ? link : text + "\n" + link;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, sp.title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, sp.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            report(main, e);
            return;
        }
        // Unlike ShareSDK, which reports onComplete after the target app returns its result, this
        // stub posts it as soon as the chooser starts, whether or not the user sends anything.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private void report(Handler main, final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE, t);
                }
            }
        });
    }

    public static class ShareParams {
        String title;
        String titleUrl;
        String text;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        // The share sheet gets text only: the image and the share type are not used.
        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
