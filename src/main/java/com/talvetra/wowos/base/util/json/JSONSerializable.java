/*
 * Lets a type supply its JSONObject form, which GIOBuilder nests as a value.
 */
package com.talvetra.wowos.base.util.json;

import org.json.JSONObject;

public interface JSONSerializable {

    JSONObject toJSONObject();

}
