package com.lanvonia.lanvonia.bean.alilive;

import java.io.Serializable;

/**
 * Label categories run 1 to 3, as listed below.
 */
public class AliLiveLabelBean implements Serializable {
    public int id;        //标签id
    public String labelName;         //标签名称
    public int labelCategory;     //标签类别 ：1 修复康复 2 形体气质 3 减脂塑形
}
