/*
 * Offers public start and stop calls and a private option setter, none taking arguments.
 */
package com.talvetra.wowos.utils;

public class LocationManager {

    private void setLocationOption(){

    }

    public void startLocation(){

    }

    public void stopLocation(){

    }

}
