// Stand-in for donglua PhotoPicker (not on Maven Central): PhotoPicker under its obfuscated name. a() = builder();
// on the builder a(int) = setPhotoCount, c(int) = setGridColumnCount, b(int) = number of photos the caller already has
// (taken off the count), c(boolean) = setShowCamera, a(boolean) = setPreviewEnabled, a(activity) = start.
package me.iwf.photopicker;

import android.app.Activity;

public class b_2 extends PhotoPicker {
    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 extends PhotoPickerBuilder {
        public a_2 a(int photoCount) {
            setPhotoCount(photoCount);
            return this;
        }

        public a_2 c(int columnCount) {
            setGridColumnCount(columnCount);
            return this;
        }

        public a_2 b(int selectedCount) {
            options.putExtra(PhotoPickerActivity.EXTRA_SELECTED_COUNT, selectedCount);
            return this;
        }

        public a_2 c(boolean showCamera) {
            setShowCamera(showCamera);
            return this;
        }

        public a_2 a(boolean previewEnabled) {
            setPreviewEnabled(previewEnabled);
            return this;
        }

        public void a(Activity activity) {
            start(activity);
        }
    }
}
