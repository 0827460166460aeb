package com.selnelio.base;

/**
 * Ids of the observable properties and variables of the base bindings; 0 means every property.
 */
public class BR {
    public static final int _all = 0;
    public static final int background = 1;
    public static final int centerIcon = 2;
    public static final int handler = 3;
    public static final int leftIcon = 4;
    public static final int loading = 5;
    public static final int navigationBar = 6;
    public static final int rightIcon = 7;
    public static final int rightText = 8;
    public static final int showCenterIcon = 9;
    public static final int showHeader = 10;
    public static final int showLeft = 11;
    public static final int text = 12;
    public static final int title = 13;
}
