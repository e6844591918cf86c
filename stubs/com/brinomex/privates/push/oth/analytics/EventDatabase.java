// Stand-in for the brinomex push SDK's EventDatabase (vendor SDK not served): an SQLite cache of push messages waiting for a matching app event.
package com.brinomex.privates.push.oth.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EventDatabase {

    private static EventDatabase instance;

    private final File file;
    private SQLiteDatabase db;

    public static final class EventRecord {
        public String msgId;
        public String msgType;
        public String platform;
        public String targetEvent;
        public long timestamp;
        public String appkey;
    }

    private EventDatabase(Context context) {
        file = context.getApplicationContext().getDatabasePath("brinomex_events.db");
    }

    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) instance = new EventDatabase(context);
        return instance;
    }

    public synchronized void open() {
        if (db != null && db.isOpen()) return;
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public synchronized void ensureTables() {
        open();
        db.execSQL("CREATE TABLE IF NOT EXISTS message_event (msgid TEXT PRIMARY KEY, msgtype TEXT, "
                + "platform TEXT, target_event TEXT, timestamp INTEGER, appkey TEXT)");
    }

    /** Keeps only the newest max records. */
    public synchronized void trimTo(int max) {
        ensureTables();
        db.execSQL("DELETE FROM message_event WHERE msgid NOT IN "
                + "(SELECT msgid FROM message_event ORDER BY timestamp DESC LIMIT ?)", new Object[]{max});
    }

    public synchronized void insertMessageEvent(String msgId, String msgType, String platform, String targetEvent,
                                                long timestamp, String appkey) {
        ensureTables();
        ContentValues values = new ContentValues();
        values.put("msgid", msgId);
        values.put("msgtype", msgType);
        values.put("platform", platform);
        values.put("target_event", targetEvent);
        values.put("timestamp", timestamp);
        values.put("appkey", appkey);
        db.insertWithOnConflict("message_event", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<EventRecord> queryAll() {
        ensureTables();
        List<EventRecord> records = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT msgid, msgtype, platform, target_event, timestamp, appkey "
                + "FROM message_event ORDER BY timestamp", null)) {
            while (c.moveToNext()) {
                EventRecord r = new EventRecord();
                r.msgId = c.getString(0);
                r.msgType = c.getString(1);
                r.platform = c.getString(2);
                r.targetEvent = c.getString(3);
                r.timestamp = c.getLong(4);
                r.appkey = c.getString(5);
                records.add(r);
            }
        }
        return records;
    }

    public synchronized void remove(String msgId) {
        ensureTables();
        db.delete("message_event", "msgid = ?", new String[]{msgId});
    }
}
