/*
 * One exchange record, a Serializable holder of public fields with no logic of its own.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import java.io.Serializable;

public class ExchangeRecordItem implements Serializable {
     public int id;
     public int type;
     public int busType;
     public String code;
     public String iconUrl;
     public String product2Name;
     public int energyValue;
     /**
      * createTime is a long, while type, busType and status are plain ints with no range checks.
      */
     public long createTime;
     public int status;
     public String tipsMsg;
     public String remark;
     public String linkUrl;
}
