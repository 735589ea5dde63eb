/*
 * Writes GuidBean objects into the store. put sends the guid string and the five numeric fields in
 * one native call and copies the returned id back onto the object. Unlike FeedContentCursor, it
 * applies no relations and attaches no store.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class GuidBeanCursor extends Cursor<GuidBean> {
  public static final GuidBean_.GuidBeanIdGetter ID_GETTER = GuidBean_.__ID_GETTER;
  
  public static final int __ID_height = GuidBean_.height.id;
  
  public static final int __ID_guid = GuidBean_.guid.id;
  
  public static final int __ID_size = GuidBean_.size.id;
  
  public static final int __ID_isOrigin = GuidBean_.isOrigin.id;
  
  public static final int __ID_width = GuidBean_.width.id;
  
  public static final int __ID_transcodeStatus = GuidBean_.transcodeStatus.id;
  
  public GuidBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GuidBean_.__INSTANCE, boxStore);
  }
  
  public final long getId(GuidBean entity) {
    return ID_GETTER.getId(entity);
  }
  
  public final long put(GuidBean entity) {
    int guidPropertyId;
    String guid = entity.getGuid();
    // A null guid is paired with property id 0, so its slot is left empty and no value is written.
    if (guid != null) {
      guidPropertyId = __ID_guid;
    } else {
      guidPropertyId = 0;
    } 
    long id = getId(entity);
    // Flag 3 does the whole put in one call. Height, size and isOrigin fill the three long slots;
    // width and transcodeStatus take two of the three int slots, and the unused slots carry
    // property id 0.
    long newId = collect313311(this.cursor, id, 3, guidPropertyId, guid, 0, null, 0, null, 0, null, __ID_height, entity.getHeight(), __ID_size, entity.getSize(), __ID_isOrigin, entity.isOrigin(), __ID_width, entity.getWidth(), __ID_transcodeStatus, entity.getTranscodeStatus(), 0, 0, 0, 0.0F, 0, 0.0D);
    entity.setId(newId);
    return newId;
  }
  
  public static final class Factory implements CursorFactory<GuidBean> {
    public Cursor<GuidBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new GuidBeanCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
