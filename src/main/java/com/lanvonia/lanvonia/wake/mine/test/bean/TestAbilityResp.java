/*
 * Serializable wrapper whose only field is the list of ability-test items.
 */
package com.lanvonia.lanvonia.wake.mine.test.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TestAbilityResp implements Serializable{
    public List<TestAbilityBean> ability_tests;
}
