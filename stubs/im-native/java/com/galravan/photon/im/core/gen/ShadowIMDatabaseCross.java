// Stand-in for the native methods of IMDatabaseCross.CppProxy in libphoton_im_jni (not available): the send queue
// is kept in an SQLite file at the path Open is given, so unacknowledged messages survive a restart.
// Robolectric puts this shadow behind the natives (src/test/resources/robolectric.properties).
package com.galravan.photon.im.core.gen;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(value = IMDatabaseCross.CppProxy.class, isInAndroidSdk = false)
public class ShadowIMDatabaseCross {
    private static IMDatabaseCross.CppProxy instance;
    private static SQLiteDatabase db;

    @Implementation
    protected static synchronized IMDatabaseCross GetInstance() {
        if (instance == null) {
            instance = new IMDatabaseCross.CppProxy(1);
        }
        return instance;
    }

    @Implementation
    protected void nativeDestroy(long nativeRef) {
    }

    @Implementation
    protected void native_Open(long nativeRef, String dbPath) {
        synchronized (ShadowIMDatabaseCross.class) {
            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS sending (id TEXT PRIMARY KEY, chat_with TEXT, chat_type TEXT, data BLOB, size INTEGER)");
        }
    }

    @Implementation
    protected void native_Close(long nativeRef) {
        synchronized (ShadowIMDatabaseCross.class) {
            if (db != null) {
                db.close();
                db = null;
            }
        }
    }

    @Implementation
    protected void native_SaveSendingMessage(long nativeRef, SendingMessageCross msg) {
        synchronized (ShadowIMDatabaseCross.class) {
            if (db == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("id", msg.getId());
            values.put("chat_with", msg.getChatWith());
            values.put("chat_type", msg.getChatType() == null ? null : msg.getChatType().name());
            values.put("data", msg.getPbData());
            values.put("size", msg.getPbDatasize());
            db.insertWithOnConflict("sending", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Implementation
    protected ArrayList<SendingMessageCross> native_FindSendingMessages(long nativeRef) {
        ArrayList<SendingMessageCross> list = new ArrayList<>();
        synchronized (ShadowIMDatabaseCross.class) {
            if (db == null) {
                return list;
            }
            try (Cursor c = db.rawQuery("SELECT id, chat_with, chat_type, data, size FROM sending ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    ChatTypeCross type = c.isNull(2) ? null : ChatTypeCross.valueOf(c.getString(2));
                    list.add(new SendingMessageCross(c.getString(0), c.getString(1), type, c.getBlob(3), c.getLong(4)));
                }
            }
        }
        return list;
    }

    @Implementation
    protected void native_DeleteSendingMessage(long nativeRef, String msgId) {
        synchronized (ShadowIMDatabaseCross.class) {
            if (db != null) {
                db.delete("sending", "id = ?", new String[]{msgId});
            }
        }
    }
}
