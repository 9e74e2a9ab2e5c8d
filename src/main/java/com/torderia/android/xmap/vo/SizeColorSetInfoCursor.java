/*
 * Writes SizeColorSetInfo objects, eight nullable colors and sizes plus the id, in two collect
 * calls that form one put. The first call, flagged PUT_FLAG_FIRST, sends two colors and three
 * sizes. The second, flagged PUT_FLAG_COMPLETE, sends the remaining two colors and one size with
 * the object's id and returns the id that was stored, which put writes back onto the object. Each
 * null value is sent with property id 0 so it is skipped.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SizeColorSetInfoCursor extends Cursor<SizeColorSetInfo> {
	private final static SizeColorSetInfo_.SizeColorSetInfoIdGetter ID_GETTER = SizeColorSetInfo_.__ID_GETTER;

	private final static int __ID_markLineColor = SizeColorSetInfo_.markLineColor.id;
	private final static int __ID_markLineSize = SizeColorSetInfo_.markLineSize.id;
	private final static int __ID_markTextColor = SizeColorSetInfo_.markTextColor.id;
	private final static int __ID_markTextSize = SizeColorSetInfo_.markTextSize.id;
	private final static int __ID_measureLineColor = SizeColorSetInfo_.measureLineColor.id;
	private final static int __ID_measureLineSize = SizeColorSetInfo_.measureLineSize.id;
	private final static int __ID_measureTextColor = SizeColorSetInfo_.measureTextColor.id;
	private final static int __ID_measureTextSize = SizeColorSetInfo_.measureTextSize.id;

	public SizeColorSetInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, SizeColorSetInfo_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(SizeColorSetInfo entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(SizeColorSetInfo entity) {
		Integer markLineColor = entity.getMarkLineColor();
		int __id1 = markLineColor != null ? __ID_markLineColor : 0;
		Integer markTextColor = entity.getMarkTextColor();
		int __id3 = markTextColor != null ? __ID_markTextColor : 0;
		Double markLineSize = entity.getMarkLineSize();
		int __id2 = markLineSize != null ? __ID_markLineSize : 0;
		Double markTextSize = entity.getMarkTextSize();
		int __id4 = markTextSize != null ? __ID_markTextSize : 0;
		Double measureLineSize = entity.getMeasureLineSize();
		int __id7 = measureLineSize != null ? __ID_measureLineSize : 0;

		// Each guard such as __id1 != 0 ? markLineColor : 0 unboxes only a non-null value; without
		// it, a null Integer or Double would throw NullPointerException here. The key is 0 because
		// only the completing call uses the id. If markLineSize is null, its slot receives (0,
		// 0.0) and nothing is written for it.
		collect002033(cursor, 0, PUT_FLAG_FIRST,
				__id1, __id1 != 0 ? markLineColor : 0,
				__id3, __id3 != 0 ? markTextColor : 0,
				0, 0, 0, 0, 0, 0,
				__id2, __id2 != 0 ? markLineSize : 0,
				__id4, __id4 != 0 ? markTextSize : 0,
				__id7, __id7 != 0 ? measureLineSize : 0);

		// The values read from here on go in the second call: the two colors sit right after the
		// unused string and byte-array slots, and measureTextSize fills the last slot.
		Integer measureLineColor = entity.getMeasureLineColor();
		int __id6 = measureLineColor != null ? __ID_measureLineColor : 0;
		Integer measureTextColor = entity.getMeasureTextColor();
		int __id8 = measureTextColor != null ? __ID_measureTextColor : 0;
		Double measureTextSize = entity.getMeasureTextSize();
		int __id9 = measureTextSize != null ? __ID_measureTextSize : 0;

		// For an object whose id is 0 and whose measureTextColor is null, this call sends (0, 0)
		// for that color and returns a newly assigned id. setId then stores that id, so a second
		// put of the same object updates the row.
		long __assignedId = collect313311(cursor, entity.getId(),
				PUT_FLAG_COMPLETE, 0, null,
				0, null, 0, null, 0, null,
				__id6, __id6 != 0 ? measureLineColor : 0,
				__id8, __id8 != 0 ? measureTextColor : 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0,
				__id9, __id9 != 0 ? measureTextSize : 0);
		entity.setId(__assignedId);
		return __assignedId;
	}

	static final class Factory implements CursorFactory<SizeColorSetInfo> {
		@Override
		public Cursor<SizeColorSetInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new SizeColorSetInfoCursor(tx, cursor, boxStore);
		}
	}
}
