/*
 * Writes FeedContent objects into the store. put sends type and content in one native call and
 * copies the returned id onto the object. It then attaches the store to the object and applies
 * pending changes to its guids list. Factory builds one cursor per handle the store opens.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class FeedContentCursor extends Cursor<FeedContent> {
  public static final FeedContent_.FeedContentIdGetter ID_GETTER = FeedContent_.__ID_GETTER;
  
  public static final int __ID_type = FeedContent_.type.id;
  
  public static final int __ID_content = FeedContent_.content.id;
  
  public FeedContentCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, FeedContent_.__INSTANCE, boxStore);
  }
  
  public final long getId(FeedContent entity) {
    return ID_GETTER.getId(entity);
  }
  
  public final long put(FeedContent entity) {
    int contentPropertyId;
    String text = entity.getContent();
    // A null content is paired with property id 0, which leaves that slot empty.
    if (text != null) {
      contentPropertyId = __ID_content;
    } else {
      contentPropertyId = 0;
    } 
    long id = getId(entity);
    // Flag 3 starts and completes the put in one call. An id of 0 makes the store assign a new
    // one.
    long newId = collect313311(this.cursor, id, 3, contentPropertyId, text, 0, null, 0, null, 0, null, __ID_type, entity.getType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
    entity.setId(newId);
    attachEntity(entity);
    // Runs after setId because the guid links need this FeedContent's id.
    checkApplyToManyToDb(entity.getGuids(), GuidBean.class);
    return newId;
  }
  
  private void attachEntity(FeedContent entity) {
    entity.__boxStore = this.boxStoreForEntities;
  }
  
  public static final class Factory implements CursorFactory<FeedContent> {
    public Cursor<FeedContent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new FeedContentCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
