package com.lanvonia.lanvonia.bean.resp;

import java.io.Serializable;

/**
 * One practice purpose the user can choose (the classroom keeps a list of them).
 */
public class PurposeListBean implements Serializable {
}
