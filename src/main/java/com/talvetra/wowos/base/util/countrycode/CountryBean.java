/*
 * Plain record for one country: its English name, Chinese name and dialing code.
 */
package com.talvetra.wowos.base.util.countrycode;

public class CountryBean {
    //英文
    public String en;

    //中文
    public String cn;

    //区号
    public String code;

}
