/*
 * Writes SearchHistoryInfo objects into the store in two collect calls that together form one put.
 * The first, flagged PUT_FLAG_FIRST, sends the four strings and the payload bytes. The second,
 * flagged PUT_FLAG_COMPLETE, sends lat and lng with the object's id and returns the id that was
 * stored. The payload Object is turned into bytes by a converter held by the cursor, and null
 * fields get property id 0 so they are not written.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryInfoCursor extends Cursor<SearchHistoryInfo> {
	private final static SearchHistoryInfo_.SearchHistoryInfoIdGetter ID_GETTER = SearchHistoryInfo_.__ID_GETTER;

	private final static int __ID_name = SearchHistoryInfo_.name.id;
	private final static int __ID_address = SearchHistoryInfo_.address.id;
	private final static int __ID_lat = SearchHistoryInfo_.lat.id;
	private final static int __ID_lng = SearchHistoryInfo_.lng.id;
	private final static int __ID_city = SearchHistoryInfo_.city.id;
	private final static int __ID_type = SearchHistoryInfo_.type.id;
	private final static int __ID_payload = SearchHistoryInfo_.payload.id;


	/**
	 * One converter per cursor, used only when payload is non-null.
	 */
	private final FlexObjectConverter payloadConverter = new FlexObjectConverter();

	public SearchHistoryInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, SearchHistoryInfo_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(SearchHistoryInfo entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(SearchHistoryInfo entity) {
		String name = entity.getName();
		int __id1 = name != null ? __ID_name : 0;
		String address = entity.getAddress();
		int __id2 = address != null ? __ID_address : 0;
		String city = entity.getCity();
		int __id3 = city != null ? __ID_city : 0;
		String type = entity.getType();
		int __id4 = type != null ? __ID_type : 0;
		Object payload = entity.getPayload();
		int __id6 = payload != null ? __ID_payload : 0;
		// Converts only when __id6 is nonzero, so a null payload never reaches the converter and
		// payloadData stays null beside property id 0.
		byte[] payloadData = __id6 != 0 ? payloadConverter.convertToDatabaseValue(payload) : null;

		// The key is 0 on this opening call. The object's id is given only on the completing call
		// below, which is the call that returns the assigned id.
		collect430000(cursor, 0, PUT_FLAG_FIRST,
				__id1, name, __id2, address, __id3, city, __id4, type, __id6, payloadData,
				0, null, 0, null);

		Double lat = entity.getLat();
		int __id5 = lat != null ? __ID_lat : 0;
		Double lng = entity.getLng();
		int __id7 = lng != null ? __ID_lng : 0;

		// Each guard such as __id5 != 0 ? lat : 0 unboxes lat only when it is non-null, so a null
		// Double does not throw NullPointerException. With lat 12.5 and lng null, the double slots
		// receive (4, 12.5) and (0, 0.0).
		long __assignedId = collect002033(cursor, entity.getId(),
				PUT_FLAG_COMPLETE, 0, 0,
				0, 0,
				0, 0, 0, 0, 0, 0,
				__id5, __id5 != 0 ? lat : 0,
				__id7, __id7 != 0 ? lng : 0,
				0, 0);
		// Writing the id back means a later put of the same object updates that row instead of
		// adding another.
		entity.setId(__assignedId);
		return __assignedId;
	}

	static final class Factory implements CursorFactory<SearchHistoryInfo> {
		@Override
		public Cursor<SearchHistoryInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new SearchHistoryInfoCursor(tx, cursor, boxStore);
		}
	}
}
