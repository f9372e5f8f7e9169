/*
 * Immutable tip name used as the preference key; the no-argument form uses "tip_default", and keys
 * with equal names share one seen flag.
 */
package com.taldanix.yjj.ntv.tip.key;

/**
 * 一个引导提示的名字：TipPopupHelper 按它记住该提示是否已经看过。不给名字时是默认的那个引导提示。
 */
public class TipPopupKey {

    private final String name;

    public TipPopupKey() {
        this("tip_default");
    }

    public TipPopupKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
