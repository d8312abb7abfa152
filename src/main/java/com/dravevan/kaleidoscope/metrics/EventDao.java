/*
 * Loads stored events from the events table through the inherited database manager, building at
 * most 100 Event objects per call from each row's name, properties string and time columns.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class EventDao extends BaseDao<Event> {

	public EventDao(Context context) {
		super(context);
	}

	@Override
	protected DatabaseManager.RowType getRowType() {
		return DatabaseManager.RowType.EVENTS;
	}

	@Override
	public List<Event> loadEvents() {
		final List<Event> eventList = new ArrayList<Event>();
		final String tableMame = getTableName();

		final Cursor rows = databaseManager.query(tableMame);
		if (rows.moveToFirst()) {
			do {
				// Columns are read by position, 0 name, 1 properties as a string and 2 time, so
				// the query's column order must match.
				final String eventName = rows.getString(0);
				final String eventPropertiesString = rows.getString(1);
				final long eventTime = rows.getLong(2);
				
				final Event e = new Event(eventName, eventTime, eventPropertiesString);
				
				eventList.add(e);
				
				// Stops after 100 rows, so a larger backlog needs repeated loads; the cursor is
				// still closed below.
				if (eventList.size() >= 100) {
					break;
				}
			} while (rows.moveToNext());
		}
		rows.close();

		return eventList;
	}
}
