/*
 * Callbacks the presenter needs from its screen: delivery of the loaded order and the loading
 * indicator.
 */
package com.meizu.flyme.indpay.process.pay.presenter;

import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.pay.channel.base.PayLoadingView;

public interface PayView {

    void onOrderLoaded(DisplayOrder displayOrder);

    PayLoadingView getLoadingView();
}
