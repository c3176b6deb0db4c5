/*
 * Holds the carousel, live show and replay tag lists of one home page response.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import java.util.List;

public class LiveHomePageBean {
  public List<CarouselEntity> carousel;
  public List<LiveShowBean> lives;
  public List<LiveReplayTag> tags;
}
