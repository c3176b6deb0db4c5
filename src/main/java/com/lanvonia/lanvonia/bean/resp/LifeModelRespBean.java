/*
 * Page of LifeModel items, reusing PageObject with no extra fields.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.chair.LifeModel;

public class LifeModelRespBean extends PageObject<LifeModel> {
}
