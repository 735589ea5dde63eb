/*
 * Keeps two ObjectBox stores open on demand. One is a system store named "system" holding a single
 * DBUserData record with id 2 that describes the current login. The other is a user store named
 * after that record's userId, or "objectbox" when the id is empty. init must run first, because
 * every store is built from app, and it makes sure record 2 exists. Opening and swapping stores
 * happens under the object's own monitor, and the user-data, IM and notification helpers all read
 * from the user store returned by getUserBoxStore.
 */
package com.talvetra.wowos.base.objectbox

import android.app.Application
import android.text.TextUtils

import com.talvetra.wowos.base.MyObjectBox
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.objectbox.bean.DBUserData
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WNotify_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

object ObjectBox {
    /**
     * Set by init; reading any store before that throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    /**
     * Null means no user store is open, so the next getUserBoxStore call builds one for the
     * current userId.
     */
    var uBoxStore: BoxStore? = null
    @Synchronized
    private fun initUserData() {
    }
    @Synchronized
    fun closeDataBase() {
        uBoxStore?.close()
        uBoxStore = null
    }

    var sBoxStore: BoxStore? = null
    /**
     * 不能在这里进行数据库初始化操作，不要在这里触发objectBox中文件的读写
     * 要在这里进行数据库的操作，请移步 initSystemDataBase
     */
    fun init(app: Application) {
        this@ObjectBox.app = app
        // Opens the system store and seeds record 2, so later getters find a record with isLogin
        // false instead of null.
        initSystemDataBase()
    }

    /**
     * 存放系统数据
     */
    fun getSystemBoxStore(): BoxStore {
        synchronized(this) {
            if (sBoxStore == null) {
                // 系统库
                sBoxStore = MyObjectBox.builder()
                    .name(SYSTEM_DB_NAME)
                    .androidContext(app.applicationContext)
                    .build()
            }
            // Non-null here because any assignment above happened under the same lock.
            return sBoxStore!!
        }
    }

    /**
     * 用户数据 BoxStore
     */
    fun getUserBoxStore(): BoxStore {
        synchronized(this) {
            if (uBoxStore == null) {
                // Reads record 2 of the system store. For example, userId "1001" opens a store
                // named "1001", while a null or empty id falls back to "objectbox".
                val dbName = tryGetCurrentUserId()
                uBoxStore = MyObjectBox.builder()
                    .name(if (TextUtils.isEmpty(dbName)) "objectbox" else dbName)
                    .androidContext(app.applicationContext)
                    .build()
            }
            return uBoxStore!!
        }
    }
    val userBoxStore: BoxStore
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getUserBoxStore()
         * function.
         */
        @JvmName("userBoxStoreProperty") get() = getUserBoxStore()

    /**
     * 关闭当前用户库，并按当前用户重新打开
     */
    fun initUserDataBase() {
        synchronized(this) {
            // The old store is closed before a new one is built under the same lock, so no caller
            // gets a half-swapped store.
            closeDataBase()
            val dbName = tryGetCurrentUserId()
            uBoxStore = MyObjectBox.builder()
                .name(if (TextUtils.isEmpty(dbName)) "objectbox" else dbName)
                .androidContext(app.applicationContext)
                .build()
            ObjectBox.initUserData()
        }
    }
    /**
     * 系统库中不存在 id 为 2 的用户数据时，插入一条空的用户数据
     */
    private fun initSystemDataBase() {
        synchronized(this) {
            // 系统库
            if (getSystemBoxStore().boxFor(DBUserData::class.java).get(2) == null) {
                getSystemBoxStore().boxFor(DBUserData::class.java).put(DBUserData().apply {
                    id = 2
                    userName = ""
                    isLogin = false
                    lastInputPhoneNum = ""
                    sessionId = ""
                    userEncryptId = ""
                    userId = ""
                })
            }
        }
    }
    /**
     * ---------------------------- DBUserData ------------------------------------
     */

    /**
     * 获取当前用户的token
     */
    fun tryGetCurrentUserToken(): String? {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            val userData = it.get(2)
            // Returns null both when record 2 is missing and when its token is null.
            return userData?.token
        }
    }

    /**
     * 获取当前用户的SessionId，若未登录，则返回""
     */
    fun tryGetCurrentUserSessionId(): String {
        // isLogin reads record 2 separately, so this path reads it twice. If login is false, the
        // stored sessionId is ignored.
        if (isLogin()) {
            getSystemBoxStore().boxFor(DBUserData::class.java).let {
                val userData = it.get(2)
                return userData?.sessionId ?: ""
            }
        } else {
            return ""
        }
    }

    /**
     * 获取当前用户的userId，没有用户数据时返回null
     */
    fun tryGetCurrentUserId(): String? {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            val userData = it.get(2)
            return userData?.userId
        }
    }

    // 可能自定义id为空，返回系统生成的
    fun tryGetCurrentUserCustomId(): String? {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            val userData = it.get(2)
            val customId = userData?.customWid
            // An empty or null customWid falls back to systemWid. For example, customWid "" with
            // systemWid "w88" returns "w88".
            if (TextUtils.isEmpty(customId)) {
                return userData?.systemWid
            }
            return customId
        }
    }

    /**
     * 用户是否绑定了手机号：lastInputPhoneNum 不为空且不为 "0"
     */
    fun tryGetIsBindMobile(): Boolean {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            val userData = it.get(2)
            val phoneNumber = userData?.lastInputPhoneNum
            // For example, null or "" gives false, "0" gives false, and "123" gives true.
            return !TextUtils.isEmpty(phoneNumber) && !TextUtils.equals(phoneNumber, "0")
        }
    }

    /**
     * 当前用户身份是否为管理员
     */
    fun tryGetIsSuperAdmin(): Boolean? {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            val userData = it.get(2)
            // Null when record 2 is missing, so callers get three possible outcomes.
            return userData?.isSuperAdmin
        }
    }

    fun tryGetCurrentUserData(): DBUserData? {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            return it.get(2)
        }
    }


    val isLogin: Boolean
        /**
         * Same JvmName reason as userBoxStore, to avoid clashing with isLogin().
         */
        @JvmName("isLoginProperty") get() = isLogin()

    fun isLogin(): Boolean {
        tryGetCurrentUserData()?.let {
            return it.isLogin
        }
        return false
    }

    /**
     * The getters here only read id 2, so a bean with another id is stored but never read back by
     * them.
     */
    fun updateUserData(bean: DBUserData) {
        getSystemBoxStore().boxFor(DBUserData::class.java).let {
            it.put(bean)
        }
    }

    /**
     * ---------------------------WowoUser User-------------------------
     */
    // 更新用户数据，库中已存在时沿用库中的 id
    fun updateUserToDB(bean: WowoUserBean) {
        // A record without a wid could not be matched later, so it is not stored.
        if (TextUtils.isEmpty(bean.wid)) {
            return
        }
        val userList = getUserBoxStore().boxFor(WowoUserBean::class.java).query().equal(WowoUserBean_.wid ,  bean.wid).build().find()

        val dbObj = makeSureOnly(userList, getUserBoxStore().boxFor(WowoUserBean::class.java))
        if (dbObj == null) {
            getUserBoxStore().boxFor(WowoUserBean::class.java).put(bean)
        } else {
            // Reusing the stored id makes put overwrite that row instead of inserting a second one
            // for the same wid.
            getUserBoxStore().boxFor(WowoUserBean::class.java).put(bean.copy(id = dbObj.id))
        }
    }

    fun getUserInfo(wid: String): WowoUserBean? {
        // Reading is not side-effect free: duplicate rows for this wid are deleted by
        // makeSureOnly.
        val list = getUserBoxStore().boxFor(WowoUserBean::class.java).query().equal(WowoUserBean_.wid ,  wid).build().find()

        return makeSureOnly(list, getUserBoxStore().boxFor(WowoUserBean::class.java))
    }

    /**
     * ---------------------------- IM ------------------------------------
     */
    // 会话列表
    fun getValidSessionList(): List<WSession> {
        return getValidSessionListQuery().find();
    }

    val validSessionListQuery: Query<WSession>
        @JvmName("validSessionListQueryProperty") get() = getValidSessionListQuery()

    fun getValidSessionListQuery(): Query<WSession> {
        // A new Query is built on every call, so it picks up whichever user store is open at that
        // moment.
        val sessionListOptBuilder: io.objectbox.query.QueryBuilder<WSession> = getUserBoxStore().boxFor(WSession::class.java).query()
        val whereClause = sessionListOptBuilder
                .notEqual(WSession_.chatWith , tryGetCurrentUserId() ?: "") // 自己的聊天
                .sort(Comparator { ws1, ws2 ->
                    if (ws1.itemType > ws2.itemType) {
                        return@Comparator 1
                    } else if (ws1.itemType < ws2.itemType) {
                        return@Comparator -1
                    }
                    // 这种情况下按照时间排序
                    if (ws2.lastMsgTime > ws1.lastMsgTime) {
                        return@Comparator 1
                    } else {
                        return@Comparator -1
                    }
                })
                .orderDesc(WSession_.id)
                .filter {
                    // Drops itemType -2 rows whose contentByteArray is null and itemType -1 rows
                    // whose lastNotifyId is 0. ObjectBox applies this filter in Java to the found
                    // objects.
                    !((it.itemType == -2) && it.contentByteArray == null)
                            && !(it.itemType == -1 && it.lastNotifyId == 0L)
                }
        return whereClause.build()
    }

    // 系统提醒列表
    fun getValidNotify(): Query<WNotify> {
        return getValidNotifyBuilder().build()
    }

    /**
     * Returns the builder rather than a Query, so callers can add more conditions. Two notice
     * types are excluded, and the newest timeStamp comes first.
     */
    fun getValidNotifyBuilder(): QueryBuilder<WNotify> {
        return getUserBoxStore().boxFor(WNotify::class.java).query()
                .notEqual(WNotify_.type, WNotifyType.TYPE_KEEP_TO_REFRESH.type.toLong())
                .notEqual(WNotify_.type, WNotifyType.TYPE_FEED_NOTICE.type.toLong())
                .orderDesc(WNotify_.timeStamp)
    }

    // 获取列表只有一个的情况，多余的从库中删除
    fun <T> makeSureOnly(tList: List<T>,tBox: Box<T>): T? {
        // A null or empty list gives null.
        if (isListEmpty(tList)) {
            return null
        } else if (tList.size == 1) {
            return tList[0]
        }
        // Keeps element 0 and removes the rest from the box. A list of 3 removes indices 1 and 2.
        for (index in 1 until tList.size) {
            tBox.remove(tList[index])
        }
        return tList[0]
    }

    fun <T> isListEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }
    /**
     * Name of the system store. A user store falls back to "objectbox", never to this name.
     */
    const val SYSTEM_DB_NAME = "system"
}
