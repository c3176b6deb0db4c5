package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class HealthManageLesson implements Serializable {
	public long dayTime;//课程时间
	public int healthDetailId;//课程表id
	public int id;//课程id
	public String introduction;//课程简介
	public String name;//课程名称
	public int manyWeek;//第几周练
	public int weekDay;//周几练
	public boolean isCanPlay;//是否可以播放
	public double duration;//课程时长
	public WVodRelationVOBean wVodRelationVO;
	public boolean isSpread;//卡片是否被展开
	public int isPractice;//是否已练
}
