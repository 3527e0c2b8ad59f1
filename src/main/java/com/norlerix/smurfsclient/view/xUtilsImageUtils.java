/*
 * Loads an image from a URL into an ImageView through the xUtils image loader, with one method per
 * display style. Each call builds its own ImageOptions and binds them with the URL. The same
 * placeholder drawable is used while loading and after a failure.
 */
package com.norlerix.smurfsclient.view;

import android.widget.ImageView;

import com.norlerix.smurfsclient.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class xUtilsImageUtils {
    public static void display(ImageView imageView, String Url) {
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.mipmap.dingdantupian)
                .setLoadingDrawableId(R.mipmap.dingdantupian).build();
        x.image().bind(imageView, Url, options);
    }

    /**
     * Rounds the corners by the given radius; cropping is enabled so the image is cut to the
     * view's bounds before the rounding is applied.
     */
    public static void display(ImageView imageView, String Url, int radius) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(radius)
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.dingdantupian)
                .setLoadingDrawableId(R.mipmap.dingdantupian).build();
        x.image().bind(imageView, Url, options);
    }

    /**
     * Stretches the image with FIT_XY and uses a different placeholder; with false it draws the
     * plain stretched image with no circular mask.
     */
    public static void display(ImageView imageView, String Url, boolean isCricle) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setCircular(isCricle)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.minephoto)
                .setFailureDrawableId(R.mipmap.minephoto)
                .build();
        x.image().bind(imageView, Url, options);
    }

    /**
     * Same as the first variant, but the caller chooses the drawable id that is shown both while
     * loading and on failure.
     */
    public static void displayDef(ImageView imageView, String Url, int dingdantupian) {
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(dingdantupian)
                .setLoadingDrawableId(dingdantupian).build();
        x.image().bind(imageView, Url, options);
    }
}
