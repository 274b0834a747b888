/*
 * Maps FoodInfoBean to the FOOD_INFO_BEAN table as five text columns in a fixed order, with ID as
 * the string primary key and INFOS holding the ViewBean as text through ViewConverter. Four
 * numberings must all agree: the Properties ordinals, the CREATE TABLE column order, the bind
 * positions (ordinal plus one) and the cursor offsets. greenDAO's base class calls bindValues when
 * writing and readEntity when loading. A null field is left unbound on write and comes back null
 * on read.
 */
package com.renlevia.app.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renlevia.app.bean.FoodInfoBean;
import com.renlevia.app.bean.ViewBean;
import com.renlevia.app.utils.ViewConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOOD_INFO_BEAN", written out as greenDAO generates it.
 */
public class FoodInfoBeanDao extends AbstractDao<FoodInfoBean, String> {

    public static final String TABLENAME = "FOOD_INFO_BEAN";

    /**
     * Properties of entity FoodInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinals are the cursor offsets, and Infos is typed String because that is its
         * column type.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Imageid = new Property(2, String.class, "imageid", false, "IMAGEID");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Infos = new Property(4, String.class, "infos", false, "INFOS");
    }

    /**
     * One converter serves both directions: ViewBean to text on write and text back to ViewBean on
     * read.
     */
    private final ViewConverter infosConverter = new ViewConverter();

    public FoodInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public FoodInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table is already there; with
        // false, the statement fails instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_INFO_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGEID\" TEXT," + // 2: imageid
                "\"TAG\" TEXT," + // 3: tag
                "\"INFOS\" TEXT);"); // 4: infos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FoodInfoBean entity) {
        // Statements are reused across rows, so bindings are cleared first. Without this, a field
        // that is null now would keep the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // Bind positions are one-based, so column 0, ID, binds at position 1.
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String imageid = entity.getImageid();
        if (imageid != null) {
            stmt.bindString(3, imageid);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
        ViewBean infos = entity.getInfos();
        if (infos != null) {
            // The ViewBean is stored as the text ViewConverter produces; a null infos leaves the
            // column NULL.
            stmt.bindString(5, infosConverter.convertToDatabaseValue(infos));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FoodInfoBean entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String imageid = entity.getImageid();
        if (imageid != null) {
            stmt.bindString(3, imageid);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
        ViewBean infos = entity.getInfos();
        if (infos != null) {
            stmt.bindString(5, infosConverter.convertToDatabaseValue(infos));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's part of the row. offset is above zero when the
        // entity's columns follow other columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FoodInfoBean readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field. INFOS is converted back only when it is not NULL, so
        // ViewConverter never receives null here.
        FoodInfoBean entity = new FoodInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
                cursor.isNull(offset + 4) ? null : infosConverter.convertToEntityProperty(cursor.getString(offset + 4)) // infos
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FoodInfoBean entity, int offset) {
        // Overwrites every field of an existing object from the row, so a reloaded entity matches
        // the table.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfos(cursor.isNull(offset + 4) ? null : infosConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final String updateKeyAfterInsert(FoodInfoBean entity, long rowId) {
        // The key is the caller-set string id, so the SQLite rowId is ignored; an id of abc is
        // still abc after insert.
        return entity.getId();
    }

    @Override
    public String getKey(FoodInfoBean entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FoodInfoBean entity) {
        // Returns true once an id is set. greenDAO's save reads this to choose update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh to write and reread rows by their id.
        return true;
    }
}
