/*
 * Mutable settings that AdUnitBase reads directly; null or empty ids count as switched off.
 */
package com.lanroza.common.ad;

/**
 * One ad slot's settings: whether it is on, whether each fresh load starts from the first id, and
 * the unit ids tried in order.
 */
public class AdUnit {
    public boolean enable = true;
    public boolean firstPriority;
    public String[] ids;
}
