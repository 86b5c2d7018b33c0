// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity); see UCrop. It has no
// dragging frame: it decodes the source image, keeps its centre at the requested aspect ratio
// (the whole image for a free-style crop or when no ratio is given), scales that down to the
// largest result size, writes it to the destination and returns RESULT_OK with the destination
// as the result's data; on a failure, RESULT_CANCELED. Needs a manifest entry:
// <activity android:name="com.yalantis.ucrop.UCropActivity" android:exported="false" />
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    /**
     * uCrop's own screen shows the image for the user to move, zoom and rotate before confirming.
     * This one shows no crop view: it crops the centre at once in onCreate and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(request, source, destination);
            setResult(RESULT_OK, new Intent().setData(destination).putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cropping " + source + " failed", e);
            // On failure uCrop answers with UCrop.RESULT_ERROR and puts the error in the result's
            // extras for UCrop.getError to read. Here the caller gets RESULT_CANCELED and no
            // error.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Intent request, Uri source, Uri destination) throws IOException {
        if (source == null || destination == null) {
            throw new IOException("No source or destination");
        }
        int maxWidth = request.getIntExtra(UCrop.Options.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = request.getIntExtra(UCrop.Options.EXTRA_MAX_SIZE_Y, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        // Halves the decoded size while it stays at least twice the largest result size.
        BitmapFactory.Options sampling = new BitmapFactory.Options();
        sampling.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && bounds.outWidth / (sampling.inSampleSize * 2) >= maxWidth * 2
                && bounds.outHeight / (sampling.inSampleSize * 2) >= maxHeight * 2) {
            sampling.inSampleSize *= 2;
        }
        Bitmap image = decode(source, sampling);
        if (image == null) {
            throw new IOException("Not an image: " + source);
        }

        int width = image.getWidth();
        int height = image.getHeight();
        float ratioX = request.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = request.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_Y, 0f);
        boolean freeStyle = request.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        if (!freeStyle && ratioX > 0f && ratioY > 0f) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                width = Math.max(1, Math.round(height * ratio));
            } else {
                height = Math.max(1, Math.round(width / ratio));
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2,
                width, height);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }

        String formatName = request.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("Could not write " + destination);
            }
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("Could not read " + source);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
