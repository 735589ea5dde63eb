/*
 * Subclass of l_2 whose setUrl wraps a URL in InitData and passes it to setData.
 */
package com.talvetra.wowos.base.mln;

import android.content.Context;

import com.talvetra.mls.InitData;
import j.j.h.l_2;

public class MLNInstance extends l_2 {

    public MLNInstance(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        super.setData(new InitData(url));
    }
}
