// Stand-in for LitePal's DataSupport (not served): base of the stored beans; each class has its own SQLite table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.LitePal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A row holds the instance fields declared below DataSupport (static and transient ones excepted, and a
 * field named id, which would clash with the row id). Strings, numbers, booleans, chars and Dates get
 * columns of their own; any other value (lists, nested beans) is stored as Gson JSON. Tables are made,
 * and new fields added as columns, on first use. Conditions are a where-clause followed by its values.
 */
public class DataSupport {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteDatabase readyFor;

    /** The row id of this object, 0 while it is not stored. Transient so Gson leaves it out. */
    transient long baseObjId;

    public static <T> T findLast(Class<T> modelClass) {
        return where().findLast(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, "id", null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows matching the conditions, or every row when none are given; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        return LitePal.getDatabase().delete(table, clause(conditions), args(conditions));
    }

    /** Saves each object of the collection; a null collection saves nothing. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        // Each object is saved on its own, with no transaction, and a false result is ignored, so
        // a failure leaves the earlier rows saved and reports nothing; LitePal saves the whole
        // collection in one transaction and throws on failure.
        if (collection == null) return;
        for (T model : collection) model.save();
    }

    /** The name of this object's class; tables are named from the class itself, so overrides change nothing. */
    protected String getClassName() {
        return getClass().getName();
    }

    /** Writes this object: a new row the first time, its own row after that. False when SQLite refuses. */
    public boolean save() {
        try {
            String table = table(getClass());
            ContentValues values = values();
            SQLiteDatabase db = LitePal.getDatabase();
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
            baseObjId = db.insertOrThrow(table, "id", values);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Without conditions, the same as save(). Otherwise this object takes over the first row matching
     * them, all matching rows get its values, and with no match it is saved as a new row.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        String table = table(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query(table, new String[]{"id"}, clause(conditions), args(conditions), null, null, "id")) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        if (!ids.isEmpty()) baseObjId = ids.get(0);
        if (!save()) return false;
        if (ids.size() > 1) db.update(table, values(), clause(conditions), args(conditions));
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted (0 when it was not stored). */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int n = LitePal.getDatabase().delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        String table = table(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase().query(table, null, clause(conditions), args(conditions), null, null, order, limit)) {
            Map<String, Integer> index = new HashMap<>();
            for (String name : c.getColumnNames()) index.put(name.toLowerCase(Locale.ROOT), c.getColumnIndex(name));
            while (c.moveToNext()) {
                T model = create(modelClass);
                ((DataSupport) model).baseObjId = c.getLong(index.get("id"));
                for (Field f : fields(modelClass)) {
                    Integer i = index.get(f.getName().toLowerCase(Locale.ROOT));
                    if (i == null) continue;
                    if (!c.isNull(i)) f.set(model, read(c, i, f, modelClass));
                    else if (!f.getType().isPrimitive()) f.set(model, null);
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
        return rows;
    }

    /** The table of a class, created (or given the class's new fields as columns) on its first use. */
    private static synchronized String table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != readyFor) {
            READY.clear();
            readyFor = db;
        }
        // The table takes the full class name, with dots and dollars turned into underscores, and
        // is made on first use; LitePal names a table after the simple class name and makes only
        // the tables listed in assets/litepal.xml.
        String table = modelClass.getName().replace('.', '_').replace('$', '_');
        if (READY.add(modelClass)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) columns.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
            for (Field f : fields(modelClass)) {
                if (columns.contains(f.getName().toLowerCase(Locale.ROOT))) continue;
                // Columns are only ever added, never dropped or retyped, and no version number is
                // kept; LitePal changes its tables when the version in litepal.xml goes up.
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        return table;
    }

    /** Stored fields, subclass first; names differing only in case (one SQLite column) are kept once. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> cached = FIELDS.get(modelClass);
        if (cached != null) return cached;
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // A field named id is never written or filled here, so it keeps its default after
                // save and after loading; LitePal sets a model's id field to its row id.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equalsIgnoreCase("id")
                        || !names.add(f.getName().toLowerCase(Locale.ROOT))) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        FIELDS.put(modelClass, fields);
        return fields;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        for (Field f : fields(getClass())) {
            Object v;
            try {
                v = f.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String column = '"' + f.getName() + '"';
            if (v == null) values.putNull(column);
            else if (!plain(f.getType())) values.put(column, GSON.toJson(v));
            else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) values.put(column, ((Date) v).getTime());
            else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
            else if (v instanceof Number) values.put(column, ((Number) v).longValue());
            else values.put(column, v.toString());
        }
        return values;
    }

    private static Object read(Cursor c, int i, Field f, Class<?> modelClass) {
        Class<?> t = f.getType();
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == Date.class) return new Date(c.getLong(i));
        return GSON.fromJson(c.getString(i), genericType(modelClass, f));
    }

    /** Types with a column of their own; everything else is JSON text. */
    private static boolean plain(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Date.class || t == Boolean.class || t == Character.class
                || (Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang."));
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return !plain(t) || t == String.class || t == char.class || t == Character.class ? "TEXT" : "INTEGER";
    }

    /** The field's type, with a class type parameter (BaseBean's T) replaced by what the subclass gives it. */
    private static Type genericType(Class<?> modelClass, Field f) {
        Type type = f.getGenericType();
        if (!(type instanceof TypeVariable)) return type;
        TypeVariable<?>[] vars = f.getDeclaringClass().getTypeParameters();
        for (Class<?> k = modelClass; k != null && k != f.getDeclaringClass(); k = k.getSuperclass()) {
            Type sup = k.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == f.getDeclaringClass()) {
                for (int i = 0; i < vars.length; i++) {
                    if (vars[i].equals(type)) return ((ParameterizedType) sup).getActualTypeArguments()[i];
                }
            }
        }
        return f.getType();
    }

    /** A fresh object through its shortest constructor, given zeros, false and nulls. */
    private static <T> T create(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
            if (best == null || k.getParameterCount() < best.getParameterCount()) best = k;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
        }
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
