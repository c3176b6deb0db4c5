/*
 * Adds a list of offline activities to what PagedRespBean carries.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;

public class OfflineActRespBean extends PagedRespBean {
  public List<OfflineAct> list;
}
