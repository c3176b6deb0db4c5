package com.lanvonia.lanvonia.wake.practice.lesson;

import java.util.List;

/**
 * The server's answer to re-uploading punch cards that failed before: one ResultBean per record.
 */
public class ReapairPushCardSuccessBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
