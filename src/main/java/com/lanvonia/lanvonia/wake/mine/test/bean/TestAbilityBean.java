/*
 * Holds one ability-test item with three answer texts, a question, picture and video fields,
 * counts, sort, type, status and create/update times. It also has one local field for the answer
 * the user picked. Serializable so it can be passed in an Intent or Bundle.
 */
package com.lanvonia.lanvonia.wake.mine.test.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TestAbilityBean implements Serializable{
    public String ability_test_answer_1;
    public String ability_test_answer_2;
    public String ability_test_answer_3;
    public String ability_test_question;
    public String ability_test_small_pic_url;
    public int ability_test_vedio_amount;
    public int ability_test_rest_amount;
    public String ability_test_vedio_url;
    public String ability_test_title;
    public long id;
    public int ability_test_sort;
    public int ability_test_type;
     public long ability_test_create_at;
    public long ability_test_update_at;
    public int ability_test_status;
    //本地自定义字段 标记用户答案
    public String select_answer;
}
