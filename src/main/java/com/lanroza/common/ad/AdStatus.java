/*
 * Fixed event names for each ad lifecycle stage, from the start of loading through failure,
 * display, click and end of display to close.
 */
package com.lanroza.common.ad;

public class AdStatus {
    public static final String LoadStart     = "ad_load_start";
    public static final String LoadSuccess   = "ad_load_success";
    public static final String LoadFail      = "ad_load_fail";
    public static final String Show          = "ad_show";
    public static final String Click         = "ad_click";
    public static final String ShowEnd       = "ad_show_end";
    public static final String Close         = "ad_close";
}
