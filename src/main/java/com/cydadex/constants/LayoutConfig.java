/*
 * Groups fixed values for page transitions and image animations. A transition fades from fully
 * opaque to fully transparent. Image animations combine size, scaling, repeat count, rotation,
 * alpha and offset keyframe settings.
 */
package com.cydadex.constants;

/**
 * 布局参数配置
 */
public class LayoutConfig {

    /**
     * 转场配置
     */
    public static class TransitionConfig {
        /**
         * 转场时长MAX_COUNT/1000秒
         */
        public static final int MAX_COUNT = 200;
        /**
         * 转场渐变透明值START_ALPHA-END_ALPHA
         */
        public static final float START_ALPHA = 1.0F;
        /**
         * With MAX_COUNT at 200, the fade lasts 200/1000 = 0.2 seconds while alpha drops from 1.0
         * to 0.0.
         */
        public static final float END_ALPHA = 0.0F;
    }

    /**
     * 图片动效配置
     */
    public static class ImageConfig {
        public static final int WIDTH = 800;
        public static final int HEIGHT = 500;
        public static final int SIZE = 500; //缩放比例1-1000
        public static final float SCALE_X = 0.5F; //x坐标缩放比例
        public static final float SCALE_Y = 0.5F; //y坐标缩放比例
        public static final int REPEAT_COUNT = 1; //动画可循环次数设置
        public static final int START_INDEX = 0; //开始输入索引
        public static final int ROTATION_ANGLE = 90; //输入关键帧旋转角度
        public static final float ALPHA_FROM = 0.0f; //输入关键帧渐变透明值
        /**
         * This keyframe fades the image in from 0.0 to 1.0, the reverse direction of the
         * transition fade.
         */
        public static final float ALPHA_TO = 1.0f;
        public static final float OFFSET_X_FROM = 0.0f; //输入关键帧x位移
        public static final float OFFSET_X_TO = 1.0f;
        public static final float OFFSET_Y_FROM = 0.0f; //输入关键帧y位移
        public static final float OFFSET_Y_TO = 1.0F;
    }
}
