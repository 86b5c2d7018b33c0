// Stand-in for uCrop (com.yalantis.ucrop.UCrop), the image-cropping library. Maven Central's uCrop
// (2.2.0 at most) is built on the old support library, which Central doesn't serve, and can't take
// an androidx Fragment. This stand-in builds the crop request and UCropActivity carries it out
// (see there); UCropActivity must be declared in the app's manifest.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class UCrop {

    /** The request code of the crop; the caller's onActivityResult receives it. */
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A crop of the image at source, written to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /** Starts the crop; its result comes to the fragment's onActivityResult with REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    Intent getIntent(Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    public static class Options {

        static final String EXTRA_COMPRESSION_FORMAT_NAME = "ucrop.CompressionFormatName";
        static final String EXTRA_COMPRESSION_QUALITY = "ucrop.CompressionQuality";
        static final String EXTRA_FREE_STYLE_CROP = "ucrop.FreeStyleCrop";
        static final String EXTRA_ASPECT_RATIO_X = "ucrop.AspectRatioX";
        static final String EXTRA_ASPECT_RATIO_Y = "ucrop.AspectRatioY";
        static final String EXTRA_MAX_SIZE_X = "ucrop.MaxSizeX";
        static final String EXTRA_MAX_SIZE_Y = "ucrop.MaxSizeY";

        private final Bundle optionBundle = new Bundle();

        Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /** 0 to 100. */
        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        /** A free crop has no set aspect ratio. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        /** The largest width and height of the cropped image. */
        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt(EXTRA_MAX_SIZE_X, width);
            optionBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }
    }
}
