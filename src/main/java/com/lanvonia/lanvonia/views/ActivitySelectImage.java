/*
 * Sits between a calling screen and the system gallery. The caller starts it for result with a
 * request code, it launches ACTION_PICK, and it turns the picked Uri into a result holding the Uri
 * and the file path. The many start helpers only choose request codes, which let the caller tell
 * picks apart; start() also asks the gallery to crop. getPath resolves a content Uri to a file
 * path through MediaStore.
 */
package com.lanvonia.lanvonia.views;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Picks one image from the gallery for the calling screen. The result (code RESULT_PICKED) holds
 * the image Uri as data and its file path, or "", as extra "path"; a cancelled pick returns
 * RESULT_CANCELED. Each start method uses the request code its screen checks.
 */
public class ActivitySelectImage extends Activity {

    /**
     * Returned instead of RESULT_OK after a pick, so callers compare resultCode against this
     * value.
     */
    public static final int RESULT_PICKED = 1002;
    public static final String EXTRA_PATH = "path";
    private static final String EXTRA_SIZE = "size";
    private static final String EXTRA_RATIO = "ratio";
    /**
     * Request code for this activity's own gallery call, separate from the codes callers use to
     * start this activity.
     */
    private static final int REQUEST_PICK = 1;

    public static void start(Activity activity, int size, double ratio) {
        Intent intent = new Intent(activity, ActivitySelectImage.class);
        intent.putExtra(EXTRA_SIZE, size);
        intent.putExtra(EXTRA_RATIO, ratio);
        // Request code 1000 is used only here, for the cropping variant.
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Several helpers share a code: startSelect and startForUserPhoto both use 1009, so the caller
     * cannot tell their results apart.
     */
    public static void startSelect(Activity activity) {
        pick(activity, 1009);
    }

    public static void startForIdCard(Activity activity) {
        pick(activity, 1001);
    }

    public static void startForPortrait(Activity activity) {
        pick(activity, 1002);
    }

    public static void selectIdCardPhoto(Activity activity) {
        pick(activity, 1001);
    }

    public static void selectPortraitPhoto(Activity activity) {
        pick(activity, 1002);
    }

    public static void startForFirstCertificate(Activity activity) {
        pick(activity, 1003);
    }

    public static void startForSecondCertificate(Activity activity) {
        pick(activity, 1004);
    }

    public static void startForThirdCertificate(Activity activity) {
        pick(activity, 1005);
    }

    public static void selectCertificatePhoto1(Activity activity) {
        pick(activity, 1003);
    }

    public static void selectCertificatePhoto2(Activity activity) {
        pick(activity, 1004);
    }

    public static void selectCertificatePhoto3(Activity activity) {
        pick(activity, 1005);
    }

    public static void startForIdCardFront(Activity activity) {
        pick(activity, 1001);
    }

    public static void startForIdCardBack(Activity activity) {
        pick(activity, 1007);
    }

    public static void startForUserPhoto(Activity activity) {
        pick(activity, 1009);
    }

    public static void startForCertificate(Activity activity) {
        pick(activity, 1008);
    }

    public static void startForAssistFirst(Activity activity) {
        pick(activity, 1003);
    }

    public static void startForAssistSecond(Activity activity) {
        pick(activity, 1004);
    }

    public static void startForAssistThird(Activity activity) {
        pick(activity, 1005);
    }

    /**
     * Starts with no size extra, so onCreate skips the crop request.
     */
    private static void pick(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivitySelectImage.class), requestCode);
    }

    /**
     * The file path of a content Uri (its "_data" column), or null when the provider has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; only other schemes go through the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Only the DATA column is requested. A provider that lacks it, or a query that throws,
            // leaves path null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the gallery request is already pending, and launching it again would
        // open a second picker; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        int size = getIntent().getIntExtra(EXTRA_SIZE, 0);
        // Crop extras are added only for a positive size. outputY is size divided by ratio,
        // truncated: size 600 with ratio 1.5 gives 400, and with the default ratio 1.0 it gives
        // 600.
        if (size > 0) {
            double ratio = getIntent().getDoubleExtra(EXTRA_RATIO, 1.0);
            pick.putExtra("crop", "true");
            pick.putExtra("outputX", size);
            pick.putExtra("outputY", (int) (size / ratio));
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, because this activity starts only the one gallery call.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A pick must come back with a Uri; anything else, including a user cancel, is reported as
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = getPath(this, uri);
            Intent result = new Intent();
            result.setData(uri);
            // A path that cannot be resolved is sent as "" rather than null, so callers check for
            // empty instead.
            result.putExtra(EXTRA_PATH, path == null ? "" : path);
            setResult(RESULT_PICKED, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes in both branches so the caller receives the result right away.
        finish();
    }
}
