// Stand-in for the maker's log library (com.galravan.mdlog, not served): a log back end MDLog writes to.
package com.galravan.mdlog;

public interface LogImp {
    void log(int priority, String tag, String msg);
}
