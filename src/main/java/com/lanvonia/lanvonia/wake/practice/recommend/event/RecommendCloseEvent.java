package com.lanvonia.lanvonia.wake.practice.recommend.event;

/**
 * 推荐页面关闭时发出的eventbus事件
 */
public class RecommendCloseEvent {

}
