package com.lanvonia.lanvonia.wake.mine.certificate.render;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lanvonia.lanvonia.wake.mine.certificate.bean.CertificateBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the user's texts and the creation date onto the certificate background, saves it as a JPEG
 * under Pictures/lanvonia, then reports through the callback. Glide's blocking get() must not be
 * called on the main thread, so run this on a worker thread. The callback is invoked on that same
 * thread.
 */
public class CertificateImageTask implements Runnable {
    private CertificateBean certificate;  // 证书背景图和配置
    private String firstText;
    private String secondText;
    private CertificateImageCallback callback;
    private Context context;

    private File outputFile;

    public interface CertificateImageCallback {
        void onSuccess();

        void onFailure();
    }

    public CertificateImageTask(Context context, String firstText, String secondText, CertificateBean certificate, CertificateImageCallback callback) {
        this.certificate = certificate;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap loadBitmap = null;

        try {
            // SIZE_ORIGINAL keeps the image at its source pixel size. The x, y and fontsize values
            // in the certificate are pixel values on that unscaled image.
            loadBitmap = Glide.with(context)
                    .asBitmap()
                    .load(certificate.certificate_pic_url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    .copy(Bitmap.Config.ARGB_8888, true); // Glide hands the cached bitmap out again: draw on a copy
            if (loadBitmap != null) {
                drawTexts(loadBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a loaded bitmap and an existing output file. A null bitmap
            // short-circuits before outputFile is read.
            if (loadBitmap == null || outputFile == null || !outputFile.exists()) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        }
    }

    /**
     * The Canvas writes straight into loadBitmap, this download's own copy of the fetched bitmap.
     * drawText takes y as the text baseline, not the top edge.
     */
    private void drawTexts(final Bitmap loadBitmap) {

        Canvas canvas = new Canvas(loadBitmap);
        final Paint paint1 = new Paint();
        paint1.setTextSize(certificate.certificate_input_1_fontsize);
        canvas.drawText(firstText, certificate.certificate_input_1_x, certificate.certificate_input_1_y, paint1);

        Paint paint2 = new Paint();
        paint2.setTextSize(certificate.certificate_input_2_fontsize);
        canvas.drawText(secondText, certificate.certificate_input_2_x, certificate.certificate_input_2_y, paint2);

        // The third slot always shows the certificate's creation time string, not user input.
        Paint paint3 = new Paint();
        paint3.setTextSize(certificate.certificate_input_3_fontsize);
        canvas.drawText(certificate.certificate2user_create_at_str, certificate.certificate_input_3_x, certificate.certificate_input_3_y, paint3);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Saving happens only after all three texts are drawn.
        saveBitmap(context, loadBitmap);
    }

    /**
     * 保存图片
     *
     * @param context
     * @param bmp
     */
    public void saveBitmap(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "lanvonia");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current millisecond time, so two saves within the same millisecond would
        // target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        outputFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputFile.getPath()))));
    }

}
