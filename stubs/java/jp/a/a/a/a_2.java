// Stand-in for wasabeef glide-transformations (not on Maven Central): BitmapTransformation under its obfuscated name.
package jp.a.a.a;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public abstract class a_2 extends BitmapTransformation {
}
