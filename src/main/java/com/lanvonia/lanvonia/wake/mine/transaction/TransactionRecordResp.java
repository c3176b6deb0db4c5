/*
 * Wrapper whose only field is one page of transaction records.
 */
package com.lanvonia.lanvonia.wake.mine.transaction;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;

@Keep
public class TransactionRecordResp {
    public PageObject<TransactionRecord> records;
}
