// Stand-in for obfuscated appcompat-v7 names (obfuscated class names kept for their caller): AlertDialog as a_2 and its
// Builder as a_2.a_3; on a_3, b(message) = setMessage, a(text, listener) = setPositiveButton,
// b(text, listener) = setNegativeButton, b() = create, c() = show.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    private a_2() {
    }

    public static class a_3 extends AlertDialog.Builder {
        public a_3(Context context) {
            super(context);
        }

        public a_3 b(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_3 a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a_3 b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            return create();
        }

        public AlertDialog c() {
            return show();
        }
    }
}
