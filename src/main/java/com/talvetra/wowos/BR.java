package com.talvetra.wowos;

/**
 * 数 据 绑 定 类
 *
 */
public class BR {
    /**
     * Binding IDs; viewmodel and viewModel are distinct entries with different values.
     */
    public static final int _all = 0;
    public static final int viewmodel = 1;
    public static final int viewModel = 2;
}
