/*
 * One bonus activity: an int condition, a key string and its Bonuses list.
 */
package com.lanvonia.lanvonia.bean.energy;

import java.io.Serializable;
import java.util.List;

public class Bonus implements Serializable {

    public int bonus_act_condition;
    public String bonus_act_key;
    public List<Bonuses> bonuses;
}
