/*
 * Shared string keys for the route map filled by GotoExecutor.gotoInfo2Map. GotoExecutor inherits
 * this class so it can use the keys without qualifying them.
 */
package com.talvetra.wowos.base.util.go;

public class GotoBase {
    public static final String GOTO_PARAMS_TITLE = "title";
    public static final String GOTO_PARAMS_KEY = "gotokey";//路由
    public static final String GOTO_PARAMS_PARAMS = "params";//参数
    public static final String GOTO_PARAMS_WEBSOURCE = "websource";//webview地址

    public static final String GOTO_PARAMS_GOTOLOG = "logs";

    public static final String GOTO_PARAMS_FROM = "from";
    public static final String GOTO_PARAMS_OLD_FROM = "oldfrom";


    public static final String GOTO_PARAMS_CALLBACK = "callback";

    //源数据
    public static final String GOTO_PARAMS_SOUCE_DATA = "sourcedata";
}
