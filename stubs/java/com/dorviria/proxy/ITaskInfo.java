// Stand-in for the maker's native video preload proxy (com.dorviria.proxy): a preload task's info.
package com.dorviria.proxy;

public interface ITaskInfo {
    int getPriority();
}
