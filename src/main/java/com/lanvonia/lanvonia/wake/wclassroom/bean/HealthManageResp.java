/*
 * Extends BaseResponse with the fields of a service plan: day and week counters, two prices,
 * carousel URLs, int flags and the list of HealthManageLesson entries.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

@Keep
public class HealthManageResp extends BaseResponse {
	public int sumDay;
	public int practiceDay;
	public int practiceWeek;
	/**
	 * BigDecimal keeps prices exact. Compare prices with compareTo, because equals also checks
	 * scale, so 1.0 and 1.00 are not equal under equals.
	 */
	public BigDecimal originalPrice; //原价
	public BigDecimal svipPrice; //活动价
	public String name;//	服务名称
	public String secondName;//	推荐语
	public List<String> imgUrls;//轮播图
	public int isBuy;//	是否已购
	public int isCustomized;//	是否制定
	public int isCantplay;
	public int unloakDay;//	某某天后开课
	public int countIsPractice;//	已完成练习数
	public ShareVOBean shareVO;	
	public List<HealthManageLesson> healthManagers;

}
