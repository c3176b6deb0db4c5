/*
 * One prize record, a Serializable holder of public fields with no behavior.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import java.io.Serializable;

public class PrizedRecordItem implements Serializable {

 public int id;
 public int turntablePrizeType;
 public int busType;
 public String turntablePrizeName;
 public String iconUrl;
 public String code;
 public int status;
 public String tipsMsg;
 public int isShip;
 public String remark;
 public String linkUrl;
 /**
  * createTime is a long; every int field reads 0 when unset.
  */
 public long createTime;



}
