/*
 * A lesson list entry whose private fields are reached only through getters and setters, with no
 * logic or checks. It carries the same lesson, category and coach fields that
 * WellChooseMoreAdapter reads from LessonInfoBean. It is a separate type, so one cannot stand in
 * for the other without copying fields.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

@Keep
public class LessonAllListBean{

	/**
	 * The id is an int here but a long in LessonInfoBean, so copying between the two needs a cast
	 * that can lose range.
	 */
	private int id;
	private String lessonName;
	private int lessonLevel;
	/**
	 * Stored as a float, so a decimal price such as 0.1 is held only approximately. Format it with
	 * a fixed number of decimals for display.
	 */
	private float lessonSalePrice; //原价
	private String lessonMediumUrl;
	private String lessonSmallUrl;
	private int parentId;
	/**
	 * Stored as a double. WellChooseMoreAdapter divides the same-named LessonInfoBean field by 60
	 * to show minutes.
	 */
	private double lessonTimeAmount;
	private int lessonParticipateAmount;
	private int lessonCategory; //课程分类，0：基础课程；2：冥想课程；3：跟名师；4：定计划；5：听讲座
	private int lessonClsAmount; //课程包含课程数
	/**
	 * These coach fields mirror those in LessonInfoBean, where WellChooseMoreAdapter shows only
	 * the name and icon, and only for category 3.
	 */
	private int coachId;
	private String coachFullname;
	private String coachSpecialty;
	private String coachIconUrl;

	/**
	 * Getters return the stored value as is, so an unset number reads 0 and an unset string reads
	 * null.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public int getLessonLevel() {
		return lessonLevel;
	}

	public void setLessonLevel(int lessonLevel) {
		this.lessonLevel = lessonLevel;
	}

	public String getLessonMediumUrl() {
		return lessonMediumUrl;
	}

	public void setLessonMediumUrl(String lessonMediumUrl) {
		this.lessonMediumUrl = lessonMediumUrl;
	}

	public String getLessonSmallUrl() {
		return lessonSmallUrl;
	}

	public void setLessonSmallUrl(String lessonSmallUrl) {
		this.lessonSmallUrl = lessonSmallUrl;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public double getLessonTimeAmount() {
		return lessonTimeAmount;
	}

	public void setLessonTimeAmount(double lessonTimeAmount) {
		this.lessonTimeAmount = lessonTimeAmount;
	}

	public int getLessonParticipateAmount() {
		return lessonParticipateAmount;
	}

	public void setLessonParticipateAmount(int lessonParticipateAmount) {
		this.lessonParticipateAmount = lessonParticipateAmount;
	}

	public int getLessonCategory() {
		return lessonCategory;
	}

	public void setLessonCategory(int lessonCategory) {
		this.lessonCategory = lessonCategory;
	}

	public int getLessonClsAmount() {
		return lessonClsAmount;
	}

	public void setLessonClsAmount(int lessonClsAmount) {
		this.lessonClsAmount = lessonClsAmount;
	}

	public int getCoachId() {
		return coachId;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public String getCoachFullname() {
		return coachFullname;
	}

	public void setCoachFullname(String coachFullname) {
		this.coachFullname = coachFullname;
	}

	public String getCoachSpecialty() {
		return coachSpecialty;
	}

	public void setCoachSpecialty(String coachSpecialty) {
		this.coachSpecialty = coachSpecialty;
	}

	public String getCoachIconUrl() {
		return coachIconUrl;
	}

	public void setCoachIconUrl(String coachIconUrl) {
		this.coachIconUrl = coachIconUrl;
	}

	public float getLessonSalePrice() {
		return lessonSalePrice;
	}

	public void setLessonSalePrice(float lessonSalePrice) {
		this.lessonSalePrice = lessonSalePrice;
	}
}
