/*
 * Adds a list of offline activity details to PagedRespBean's content.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;

public class MineOfflineActBean extends PagedRespBean {
  public List<OfflineActDetail> list;
}
