// Stand-in for ScreenUtils2 (the Aliyun player demo module; not served by any registry), as imported from this package: the same as utils.ScreenUtils2.
package com.example.aliyunplayer.b;

public class ScreenUtils2 extends com.example.aliyunplayer.utils.ScreenUtils2 {
}
