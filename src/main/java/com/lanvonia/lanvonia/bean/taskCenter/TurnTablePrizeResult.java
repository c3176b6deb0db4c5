/*
 * Turntable draw result on BaseResponse: the clicked prize in clickTurnTableVO, plus energy and
 * draw counters as ints.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class TurnTablePrizeResult extends BaseResponse{

    public TurnTablePrize clickTurnTableVO;

    public int energy;
    public int prizeCount;
    public int prizeTotal;
}
