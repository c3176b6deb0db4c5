// Stand-in for the app's badge helper HeadLayoutHolder (no known artifact), under the package com.view.badge that some callers
// import: the same badge as com.badge.view.HeadLayoutHolder.
package com.view.badge;

import android.content.Context;
import android.view.View;

public class HeadLayoutHolder extends com.badge.view.HeadLayoutHolder {
    public HeadLayoutHolder(Context context, View target) {
        super(context, target);
    }
}
