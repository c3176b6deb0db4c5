/*
 * Page of LifeAndAd items, reusing PageObject with no extra fields.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;

public class LifeModelAndAdRespBean extends PageObject<LifeAndAd> {
}
