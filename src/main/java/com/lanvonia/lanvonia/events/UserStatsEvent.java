/*
 * Event carrying four public int user counters, assigned in the constructor's argument order.
 * Implementing Serializable lets the whole object be passed wherever Java serialization is used.
 */
package com.lanvonia.lanvonia.events;

import java.io.Serializable;

public class UserStatsEvent implements Serializable {

    public int udEnergyValue;
    public int udPracticedAmount;
    public int udPunchclockAccumulated;
    public int udPunchclockContinuous;


    public UserStatsEvent(int udEnergyValue, int udPracticedAmount, int udPunchclockAccumulated, int udPunchclockContinuous) {
        this.udEnergyValue = udEnergyValue;
        this.udPracticedAmount = udPracticedAmount;
        this.udPunchclockAccumulated = udPunchclockAccumulated;
        this.udPunchclockContinuous = udPunchclockContinuous;
    }
}
