/*
 * Energy-receiving result that extends BaseResponse and wraps a single ReceiveEnergyItem in rule.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class ReceiveEnergyResult extends BaseResponse{
    public ReceiveEnergyItem rule;
}
