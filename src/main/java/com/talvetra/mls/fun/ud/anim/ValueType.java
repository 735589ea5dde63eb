/*
 * Integer constants that mark a value as absent (NONE) or as the current state (CURRENT).
 */
package com.talvetra.mls.fun.ud.anim;

import lua.engine.core.utils.ConstantField;
import lua.engine.core.utils.ConstantHolder;

@ConstantHolder
public interface ValueType {

    @ConstantField
    int NONE = 0;

    //当前状态
    @ConstantField
    int CURRENT = Integer.MAX_VALUE;

}
