// Stand-in for lzy ImagePicker's ImageLoader (not served by any registry): the app supplies it to
// draw the thumbnails of ImageGridActivity.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
