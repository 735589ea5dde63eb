/*
 * Writes SiteInfo objects into the store. put checks the three strings for null, then sends them
 * with lat in a first native call. A second call sends lng, completes the put and returns the id,
 * which put copies onto the object.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class SiteInfoCursor extends Cursor<SiteInfo> {
  public static final SiteInfo_.SiteInfoIdGetter ID_GETTER = SiteInfo_.__ID_GETTER;
  
  public static final int __ID_name = SiteInfo_.name.id;
  
  public static final int __ID_type = SiteInfo_.type.id;
  
  public static final int __ID_lat = SiteInfo_.lat.id;
  
  public static final int __ID_lng = SiteInfo_.lng.id;
  
  public static final int __ID_sid = SiteInfo_.sid.id;
  
  public SiteInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SiteInfo_.__INSTANCE, boxStore);
  }
  
  public final long getId(SiteInfo entity) {
    return ID_GETTER.getId(entity);
  }
  
  public final long put(SiteInfo entity) {
    int namePropertyId;
    int typePropertyId;
    String name = entity.getName();
    // A null name, type or sid is paired with property id 0, so the store skips that slot instead
    // of writing a value.
    if (name != null) {
      namePropertyId = __ID_name;
    } else {
      namePropertyId = 0;
    } 
    String type = entity.getType();
    if (type != null) {
      typePropertyId = __ID_type;
    } else {
      typePropertyId = 0;
    } 
    String sid = entity.getSid();
    int sidPropertyId = 0;
    if (sid != null) sidPropertyId = __ID_sid; 
    // Only one double fits per call, so the put is split into a first and a completing call.
    collect313311(this.cursor, 0L, 1, namePropertyId, name, typePropertyId, type, sidPropertyId, sid, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_lat, entity.getLat());
    long id = getId(entity);
    // Flag 2 completes the put. For an id of 0 the store assigns a new one, which setId then
    // writes back.
    long newId = collect313311(this.cursor, id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_lng, entity.getLng());
    entity.setId(newId);
    return newId;
  }
  
  public static final class Factory implements CursorFactory<SiteInfo> {
    public Cursor<SiteInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new SiteInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
