// Stand-in for the app's customised GridPasswordView (package com.junglg, no upstream artifact): the same password
// boxes as com.jungly GridPasswordView.
package com.junglg.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;

import com.jungly.gridpasswordview.GridPasswordView;

public class CustomGridPasswordView extends GridPasswordView {
    public CustomGridPasswordView(Context context) {
        super(context);
    }

    public CustomGridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
