/*
 * Empty marker type; it declares no methods for implementing views.
 */
package com.alriza.alriza.view;

import android.support.annotation.Keep;

@Keep
public interface MvpView {
}
