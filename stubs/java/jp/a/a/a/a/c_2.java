// Stand-in for wasabeef glide-transformations (not on Maven Central): GPUFilterTransformation under its obfuscated
// name; a() = key (the cache key), b() = getFilter.
package jp.a.a.a.a;

import jp.co.cyberagent.android.gpuimage.a.ac;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public class c_2 extends GPUFilterTransformation {
    public c_2(ac filter) {
        super(filter);
    }

    @Override
    public String key() {
        return a();
    }

    public String a() {
        return super.key();
    }

    public ac b() {
        return getFilter();
    }
}
