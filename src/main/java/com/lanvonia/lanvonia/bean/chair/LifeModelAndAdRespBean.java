/*
 * Page of LifeAndAd items; the body is empty, so all behavior comes from PageObject.
 */
package com.lanvonia.lanvonia.bean.chair;

import com.lanvonia.lanvonia.bean.PageObject;

public class LifeModelAndAdRespBean extends PageObject<LifeAndAd> {

}
