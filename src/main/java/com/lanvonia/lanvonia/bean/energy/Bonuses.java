/*
 * A single bonus entry: key, int type and int value, all unchecked.
 */
package com.lanvonia.lanvonia.bean.energy;

import java.io.Serializable;

public class Bonuses implements Serializable {

    public String bonus_key;
    public int bonus_type;
    public int bonus_value;
}
