/*
 * Adds a list of live shows to what PagedRespBean carries.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;

public class PlayBacksRespBean extends PagedRespBean {
  public List<LiveShowBean> list;
}
