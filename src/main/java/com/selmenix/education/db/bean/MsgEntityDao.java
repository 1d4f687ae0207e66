/*
 * Maps MsgEntity objects to rows of the MSG_ENTITY SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's ten fields into an
 * insert or update statement, and readKey and readEntity rebuild key and entity from a cursor
 * starting at a column offset. The Properties ordinals, the column order in createTable, the array
 * order in columnValues and the offsets in readEntity must all agree, because binding uses array
 * index + 1 and reading uses offset + ordinal. After an insert, the row id SQLite assigns is
 * written back into the entity as its key.
 */
package com.selmenix.education.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_ENTITY", in the form greenDAO 3.2.2 generates for MsgEntity.
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; Id alone is the key and maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avater = new Property(1, String.class, "avater", false, "AVATER");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property TrainerId = new Property(3, String.class, "trainerId", false, "TRAINER_ID");
        public final static Property MsgId = new Property(4, String.class, "msgId", false, "MSG_ID");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        /**
         * Userid is a primitive long to match the NOT NULL USERID column, which is why readEntity
         * reads it without a null check.
         */
        public final static Property Userid = new Property(8, long.class, "userid", false, "USERID");
        public final static Property Readed = new Property(9, Long.class, "readed", false, "READED");
    }

    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MSG_ENTITY"
        // (...), so calling it on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null id gets a
        // fresh row id, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AVATER\" TEXT," + // 1: avater
                "\"CONTENT\" TEXT," + // 2: content
                "\"TRAINER_ID\" TEXT," + // 3: trainerId
                "\"MSG_ID\" TEXT," + // 4: msgId
                "\"TIME\" TEXT," + // 5: time
                "\"TITLE\" TEXT," + // 6: title
                "\"TYPE\" TEXT," + // 7: type
                "\"USERID\" INTEGER NOT NULL ," + // 8: userid
                "\"READED\" INTEGER);"); // 9: readed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // Clearing first matters when the statement is reused: a null field is skipped below, and
        // it must stay NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        Object[] values = columnValues(entity);
        // SQL parameters are 1-based, so values[0] (id) binds to parameter 1 and values[9]
        // (readed) to 10; a primitive long is boxed to Long inside the Object array, and null
        // entries are left unbound.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                // Every non-null value that is not a Long is cast to String, so a new field of
                // another type needs its own branch here.
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        // The raw SQLiteStatement is wrapped and sent through the same binding, so both statement
        // kinds bind identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Order must match the table columns: index 8 is userid and binds to parameter 9, the USERID
     * column.
     */
    private static Object[] columnValues(MsgEntity entity) {
        return new Object[]{entity.getId(), entity.getAvater(), entity.getContent(), entity.getTrainerId(),
                entity.getMsgId(), entity.getTime(), entity.getTitle(), entity.getType(), entity.getUserid(),
                entity.getReaded()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        MsgEntity entity = new MsgEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        // Each field is read at offset + its ordinal, so with offset 3 content comes from cursor
        // column 5; NULL columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvater(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrainerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserid(cursor.getLong(offset + 8));
        entity.setReaded(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        // The id given by SQLite is stored in the entity, so later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        // Needs a non-null entity; a null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class reload an existing entity's fields in place through the
        // three-argument readEntity.
        return true;
    }
}
