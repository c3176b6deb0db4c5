package com.lanvonia.lanvonia.bean.resp;

import java.io.Serializable;

/**
 * One practice purpose the user can choose.
 */
public class PurposeListBean implements Serializable {
    public long id;
    public String purpose_name;
}
