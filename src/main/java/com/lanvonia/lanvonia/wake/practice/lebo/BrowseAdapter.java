/*
 * List adapter for discovered cast receivers, one row per LelinkServiceInfo showing its name,
 * marking the row whose name equals the recent device name given at construction.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.lanvonia.lanvonia.R;

public class BrowseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private String recentDevice;
    private LelinkServiceInfo serviceInfo;

    public BrowseAdapter(String string) {
        super(R.layout.item_lebo_connect_list);
        this.recentDevice = string;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object s) {
        // Items are typed Object, so each must be a LelinkServiceInfo or this cast throws
        // ClassCastException.
        bindDevice(helper, (LelinkServiceInfo) s);
    }

    protected void bindDevice(BaseViewHolder helper, LelinkServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return;
        }
        helper.setText(R.id.te_equipment_name, serviceInfo.getName());
        // In this adapter library setGone(id, true) makes the view visible and false hides it, so
        // the recent label appears only when a non-empty recent name exactly equals this row's
        // name.
        if (recentDevice != null && !recentDevice.equals("")) {
            if (recentDevice.equals(serviceInfo.getName())) {
                helper.setGone(R.id.te_recent, true);
            } else {
                helper.setGone(R.id.te_recent, false);
            }
        } else {
            helper.setGone(R.id.te_recent, false);
        }
    }

    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(LelinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
