// Stand-in for the MMCV face/body SDK (com.welnotec, native engines): a plain data holder with the fields the app's
// face and body code reads and writes; no model fills it here.
package com.welnotec;

public class BaseParams {
    public int business_type_;
    public boolean fliped_show_;
    public int rotate_degree_;
    public int restore_degree_;
}
