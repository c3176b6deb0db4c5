/*
 * Wraps a single AsanasEntity as the body of a detail response.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;

public class AsanasDetailResp implements Serializable {
    public AsanasEntity asanas;

}
