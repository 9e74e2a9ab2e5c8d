/*
 * Writes PhoneStateInfo objects into the store: put sends deviceId and the object's id in one
 * native collect call, then writes the id the database returns back onto the object. The nested
 * Factory builds this cursor for PhoneStateInfo_.__CURSOR_FACTORY.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PhoneStateInfoCursor extends Cursor<PhoneStateInfo> {
	private final static PhoneStateInfo_.PhoneStateInfoIdGetter ID_GETTER = PhoneStateInfo_.__ID_GETTER;

	private final static int __ID_deviceId = PhoneStateInfo_.deviceId.id;

	public PhoneStateInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, PhoneStateInfo_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(PhoneStateInfo entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(PhoneStateInfo entity) {
		String deviceId = entity.getDeviceId();
		// Property id 0 tells the collect call to skip the slot, so a null deviceId is not
		// written.
		int __id1 = deviceId != null ? __ID_deviceId : 0;

		// One call carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. An id of 0 from getId asks
		// for a new id, and the result is the id actually stored.
		long __assignedId = collect313311(cursor, entity.getId(),
				PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, deviceId, 0, null,
				0, null, 0, null, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0,
				0, 0);
		entity.setId(__assignedId);
		return __assignedId;
	}

	static final class Factory implements CursorFactory<PhoneStateInfo> {
		@Override
		public Cursor<PhoneStateInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new PhoneStateInfoCursor(tx, cursor, boxStore);
		}
	}
}
