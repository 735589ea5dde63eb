/*
 * Process-wide registry that maps a string key to a download progress listener, so a listener
 * registered under a key can later be looked up, removed, or cleared.
 */
package com.talvetra.wowos.base.image.okhttp

class DownloadProcessManager private constructor() {

    companion object{
        val instance by lazy { DownloadProcessManager() }
    }

    private val mapProcess: MutableMap<String,ImageDownloadProcess> = mutableMapOf()

    /**
     * Null listeners are ignored, and a repeated key replaces the earlier listener.
     */
    fun addProcessCallBack(key:String, process:ImageDownloadProcess?){
        process?.let {
            mapProcess.put(key,it)
        }
    }

    fun getProcessCallback(key:String) : ImageDownloadProcess?{
        return mapProcess[key]
    }

    fun removeProcess(key:String){
        mapProcess.remove(key)
    }

    fun clear(){
        mapProcess.clear()
    }
}
