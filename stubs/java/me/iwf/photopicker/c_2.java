// Stand-in for donglua PhotoPicker (not on Maven Central): PhotoPreview under its obfuscated name. a() =
// builder(); on the builder a(list) = setPhotos, a(int) = setCurrentItem, a(boolean) = setShowDeleteButton,
// a(activity) = start.
package me.iwf.photopicker;

import android.app.Activity;

import java.util.ArrayList;

public class c_2 extends PhotoPreview {
    public static a a() {
        return new a();
    }

    public static class a extends PhotoPreviewBuilder {
        public a a(ArrayList<String> photoPaths) {
            setPhotos(photoPaths);
            return this;
        }

        public a a(int currentItem) {
            setCurrentItem(currentItem);
            return this;
        }

        public a a(boolean showDeleteButton) {
            setShowDeleteButton(showDeleteButton);
            return this;
        }

        public void a(Activity activity) {
            start(activity);
        }
    }
}
