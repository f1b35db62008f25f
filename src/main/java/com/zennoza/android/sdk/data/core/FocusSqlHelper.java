package com.zennoza.android.sdk.data.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zennoza.android.sdk.common.internal.serialize.SerializationManager;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.MalformedSerializerException;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyWriteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;
import com.zennoza.android.sdk.data.utils.ServerDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores serialized objects in tables named by tableNameToKeyMap, one key column per table. Most
 * operations open the database and close it again when done.
 */
public class FocusSqlHelper extends SQLiteOpenHelper {

    private final Map<String, String> tableNameToKeyMap;

    /**
     * Instantiating a sql helper will also create database file if one does not exists.
     * If the database is the private one and its DataContainer table is missing, all tables are created.
     * The database is opened through
     * {@link com.zennoza.android.sdk.data.core.FocusStorageContextWrapper}
     *
     * @param context Android context
     * @param databaseName name of the database
     * @param databaseVersion current version of database
     * @param tableNameToKeyMap mapping of table name to table primary key
     */
    public FocusSqlHelper(Context context, String databaseName, int databaseVersion, Map<String, String> tableNameToKeyMap) {
        super(new FocusStorageContextWrapper(context), databaseName, null, databaseVersion);

        // Must be set before the first getReadableDatabase call, because onCreate, onUpgrade and
        // onDowngrade read this map to build the tables.
        this.tableNameToKeyMap = tableNameToKeyMap;

        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase(); // will instantiate database file
            boolean initialize = false;

            //check if private dc table is present
            if (databaseName.equals("private") && !isTableExists(db, "DataContainer")) {
                initialize = true;
            }

            if (initialize) {
                runCreateIfNotExistsQuery(db);
            }
        } catch (SQLiteException | IllegalStateException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } finally {
            try {
                // The database is closed only outside a transaction. The helper is closed too, so
                // every later call reopens it.
                if (db != null && db.isOpen() && !db.inTransaction()) {
                    db.close();
                    close();
                }
            } catch (Throwable ignored) {}

        }
    }


    /**
     * Creates any missing tables when the database is downgraded.
     * @param db SQLiteDatabase instance
     * @param oldVersion older version of database
     * @param newVersion current version of database
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only missing tables are created. Existing tables and their rows are kept as they are.
        runCreateIfNotExistsQuery(db);
    }

	/**
	 * Creates all tables when the database is created.
	 * @param db SQLiteDatabase instance
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        runCreateIfNotExistsQuery(db);
	}

    /**
     * Like onDowngrade, an upgrade only creates missing tables and migrates no existing schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        runCreateIfNotExistsQuery(db);
    }

    /**
     * Helper method to determine if the table exists in the current database.
     * returns false if the table does not exist or the lookup fails
     *
     * @param targetDb SQLiteDatabase instance
     * @param tableName name of the table
     * @return whether the table exists in the database
     */
	protected boolean isTableExists(SQLiteDatabase targetDb, String tableName) {
		if (tableName == null || targetDb == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			if (!targetDb.isOpen()) {
				return false;
			}
			// Both values are bound as arguments. A count of 0 or an empty cursor means the table
			// is absent.
			cursor = targetDb.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
					new String[] {"table", tableName});
			if (!cursor.moveToFirst()) {
                return false;
			}
			int count = cursor.getInt(0);
            cursor.close();
            return count > 0;
		} catch (Throwable e) {
			if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// Reached only when the lookup threw.
		return false;
	}

    /**
     * Get total count for a specific table
     * @param tableName name of the table
     * @return total count
     */
	public long getCount(String tableName) {
        // Returns -1 for a table not in the map. This also limits the name concatenated into the
        // SQL below to known tables. The result stays -1 if the query fails.
        if (!tableNameToKeyMap.containsKey(tableName)) return -1; //Invalid table name

        final long[] count = {-1};

        try {
            runInTransaction(false, new TransactionTask() {

                @Override
                public void run() throws SerializationException {
                    SQLiteStatement statement = targetDb.compileStatement("SELECT COUNT(*) FROM " + tableName);
                    try {
                        count[0] = statement.simpleQueryForLong();
                    } finally {
                        statement.close();
                    }
                }
            });
        } catch (CoreStorageWriteException | CoreStorageReadException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }

        return count[0];
	}

    /**
     * Returns a single object indexed by the key. Errors during the read are logged.
     * @param key primary key of the object to be indexed
     * @param tableName name of table or the type of object
     * @return CoreStorageObject instance at specified index, if not found or on error returns null
     */
	public synchronized CoreStorageObject get(String key, String tableName) throws SerializationException, CoreStorageReadException {
        // Null for an unknown table, which makes the query fail. Every error below is caught and
        // logged, so callers get null rather than an exception.
        String keyFieldName = tableNameToKeyMap.get(tableName);
        final CoreStorageObject[] result = {null};
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query(tableName, new String[]{keyFieldName, "serialized_object"}, keyFieldName + " = ?", new String[]{key}, null, null, null);
            if (cursor.moveToFirst()) {
                result[0] = inflateObjectWithKeyCompensation(tableName,
                        cursor.getString(cursor.getColumnIndex(keyFieldName)), cursor.getBlob(cursor.getColumnIndex("serialized_object")));
            }
            cursor.close();
        } catch (CoreStorageKeyReadException | CoreStorageKeyWriteException | SQLiteException | IllegalStateException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null && db.isOpen() && !db.inTransaction()) {
                    db.close();
                    close();
                }
            } catch (Throwable ignored) {}

        }

        return result[0];
	}

    /**
     * Get all objects in a specific table with a max limit of items. It also supports pagination.
     * @param tableName name of the table or the type of object
     * @param page at which page
     * @param limit max length of list
     * @return list of object
     * @throws CoreStorageReadException readexception occured during read operationn
     */
	public synchronized List<CoreStorageObject> getAll(String tableName, int page, int limit) throws CoreStorageReadException {
		SQLiteDatabase db = null;
        Cursor cursor = null;
		List<CoreStorageObject> results = new ArrayList<>();
        String keyFieldName = tableNameToKeyMap.get(tableName);
        try {
            db = this.getReadableDatabase();
            if (db.isOpen()) {
                StringBuilder limitBuilder = new StringBuilder();
                // The offset is page * limit, so page is zero-based. For example, page 2 with
                // limit 20 gives "40,20", which skips 40 rows and returns up to 20. No ORDER BY is
                // given, so pages follow the row order SQLite returns.
                limitBuilder.append(page * limit);
                limitBuilder.append(",");
                limitBuilder.append(limit);
                cursor = db.query(tableName, new String[]{keyFieldName, "serialized_object"},
                        null, null, null, null, null, limitBuilder.toString());
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        results.add(inflateObjectWithKeyCompensation(tableName, cursor.getString(
                                cursor.getColumnIndex(keyFieldName)), cursor.getBlob(cursor.getColumnIndex("serialized_object"))));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (SerializationException | CoreStorageKeyReadException | CoreStorageKeyWriteException | SQLiteException | IllegalStateException e) {
            // Read and serialization errors are rethrown. Any other Throwable is only logged, and
            // the rows read so far are returned.
            throw new CoreStorageReadException(e);
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null && db.isOpen() && !db.inTransaction()) {
					db.close();
					close();
				}
			} catch (Throwable ignored) {}

		}

        return results;
	}

    /**
     * get all objects in a specific table. Errors during the read are logged.
     * @param tableName name of the table
     * @return List of all objects in a specific table
     */
    @Deprecated
    public synchronized List<CoreStorageObject> getAll(String tableName) throws CoreStorageReadException {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<CoreStorageObject> results = new ArrayList<>();
        String keyFieldName = tableNameToKeyMap.get(tableName);
        try {
            db = this.getReadableDatabase();
            cursor = db.query(tableName, new String[]{keyFieldName, "serialized_object"},
                    null, null, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Inflates without key compensation, so keys are not restored from the key
                    // column. An error stops the loop and returns the objects read so far.
                    CoreStorageObject inflate = (CoreStorageObject) SerializationManager.getInstance().inflate(tableName,  cursor.getBlob(
                            cursor.getColumnIndex("serialized_object")));
                    results.add(inflate);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (SerializationException | SQLiteException | IllegalStateException | MalformedSerializerException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen() && !db.inTransaction()) {
                db.close();
                close();
            }

        }
        return results;
    }

    /**
     * upsert the given coreStorageObject. Errors during serialization or write are logged.
     * @param coreStorageObject object to be upsert
     */
	public void upsert(CoreStorageObject coreStorageObject) throws SerializationException, CoreStorageKeyReadException, CoreStorageWriteException {
        final String tableName = coreStorageObject.getTableName();
        byte[] sdata;
        try {
            // If serialization fails, nothing is written and any stored row is kept.
            sdata = SerializationManager.getInstance().serialize(coreStorageObject, coreStorageObject.getTableName());
        } catch (MalformedSerializerException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
            return;
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
            return;
        }
        final byte[] finalSerializedObject = sdata;
        final String[] keyFieldValue = new String[]{null};
        try {
            // Stays null if the key cannot be read.
            keyFieldValue[0] = coreStorageObject.getKeyFieldValue();
        } catch (CoreStorageException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }

        try {
            runInTransaction(true, new TransactionTask() {
                @Override
                public void run() {
                    // INSERT OR REPLACE replaces any row with the same primary key. time_stamp is
                    // the ServerDate time at write, which removeOldObjects compares against.
                    targetDb.execSQL("INSERT OR REPLACE INTO " + tableName + " (" + tableNameToKeyMap.get(tableName) +
                            ", time_stamp, serialized_object) VALUES (?,?,?);", new Object[]{keyFieldValue[0], ServerDate.getInstance(null).getTime(), finalSerializedObject});
                }
            });
        } catch (CoreStorageReadException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * remove the specified coreStorageObject
     * @param coreStorageObject object to be removed
     * @return number of removed rows, returns zero if no object is removed
     * @throws CoreStorageException storage exception
     */
	public int remove(CoreStorageObject coreStorageObject) throws CoreStorageException {
		return remove(coreStorageObject.getTableName(), coreStorageObject.getKeyFieldValue());
	}

    /**
     * Remove the object with given arguments from bundled database
     * @param tableName name of the table or object type
     * @param key key corresponding to the object
     * @return number of removed rows, returns zero if no object is removed
     */
	public int remove(String tableName, String key) {
        final int[] deletedRecords = new int[]{0};
        final String dKey = key;
        final String dTableName = tableName;
        try {
            runInTransaction(true, new TransactionTask() {

                @Override
                public void run() {
                    // Stays 0 if the delete fails, because every error is caught below.
                    deletedRecords[0] = targetDb.delete(dTableName, tableNameToKeyMap.get(tableName) + " = ?", new String[]{dKey});
                }
            });
        } catch (CoreStorageWriteException | CoreStorageReadException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }

		return deletedRecords[0];
	}

    /**
     * Remove objects whose time stamp is older than the given threshold
     * @param tableName name of the table or object type
     * @param ttlLowerLimit objects with a time stamp below this value are removed
     */
	public void removeOldObjects(String tableName, long ttlLowerLimit) {
        final long dTTLLowerLimit = ttlLowerLimit;
        final String dTableName = tableName;
        try {
            runInTransaction(true, new TransactionTask() {

                @Override
                public void run() {

                    // Strict less-than, so rows stamped exactly at ttlLowerLimit are kept.
                    targetDb.execSQL("DELETE FROM " + dTableName + " WHERE time_stamp < ?", new Object[]{dTTLLowerLimit});
                }
            });
        } catch (CoreStorageWriteException | CoreStorageReadException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
	}

    /**
     * Remove all objects from idTypeTableName and save the given object into it.
     * Errors during serialization or write are logged.
     * @param idTypeTableName name of the table or object type
     * @param coreStorageObject object to be saved
     */
    public void removeAndSaveObject(String idTypeTableName, CoreStorageObject coreStorageObject) throws SerializationException,
            CoreStorageKeyReadException, CoreStorageWriteException {
        final String[] keyValue = new String[]{null};
        final String dTableName = idTypeTableName;
        try {
            // Serialization and key lookup happen before the transaction, so a failure here leaves
            // the table untouched.
            final byte[] sdata = SerializationManager.getInstance().serialize(coreStorageObject, idTypeTableName);
            keyValue[0] = coreStorageObject.getKeyFieldValue();

            runInTransaction(true, new TransactionTask() {
                @Override
                public void run() throws Exception {

                    // The condition time_stamp < Long.MAX_VALUE matches every row with a non-null
                    // time stamp, so this clears the table before the insert. Rows whose
                    // time_stamp is NULL compare as unknown and stay.
                    targetDb.execSQL("DELETE FROM " + dTableName + " WHERE time_stamp < ?", new Object[]{Long.MAX_VALUE});
                    targetDb.execSQL("INSERT OR REPLACE INTO " + dTableName + " (" + tableNameToKeyMap.get(dTableName) +
                            ", time_stamp, serialized_object) VALUES (?,?,?);", new Object[]{keyValue[0], ServerDate.getInstance(null).getTime(), sdata});
                }
            });
        } catch (MalformedSerializerException | CoreStorageException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function to delete unused pages and compress database
     */
    public synchronized void vacuumDatabase() {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            // SQLite cannot VACUUM inside a transaction, so this runs directly on the writable
            // database.
            db.execSQL("VACUUM;");
            if (db != null && db.isOpen() && !db.inTransaction()) {
                db.close();
            }
            this.close();
        } catch(IllegalStateException e){
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Running queries inside this method will automate all the processes required for a transaction
     * The implementation required TransactionTask to be overrided
     * @param isWritable boolean to decalre whether the transaction needs to be performed on writable database
     * @param transactionTask TransactionTask execute task
     * @throws CoreStorageWriteException error performing write operations
     * @throws CoreStorageReadException error performing read operations
     */
    public synchronized void runInTransaction(boolean isWritable, TransactionTask transactionTask) throws CoreStorageWriteException, CoreStorageReadException {
        int retry = 0;
        boolean success = false;

        // At most 5 attempts to open the database and begin a transaction. If every attempt fails,
        // or the thread is interrupted, the method returns without throwing and the task never
        // runs.
        while (!success && !Thread.currentThread().isInterrupted() && retry < 5) {
            SQLiteDatabase targetDb = null;
            try {
                targetDb = isWritable ? this.getWritableDatabase() : this.getReadableDatabase();
                // Must precede beginTransaction, since anonymous tasks reach the database only
                // through targetDb.
                transactionTask.setTargetDb(targetDb);
                targetDb.beginTransaction();
            } catch (RuntimeException ex) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // An interrupt ends the method quietly, without running the task.
                    return;
                }
                retry++;
                continue;
            }

            boolean taskDone = false;
            try {

                transactionTask.run();
                taskDone = true;
            } catch (Exception e) {
                if (isWritable) {
                    throw new CoreStorageWriteException(e);
                } else {
                    throw new CoreStorageReadException(e);
                }
            } finally {
                if (targetDb != null) {
                    try {
                        if (targetDb.isOpen() && targetDb.inTransaction()) {
                            // Any transaction still open here is ended, and marked successful only
                            // if the task completed.
                            if (taskDone) {
                                targetDb.setTransactionSuccessful();
                            }
                            targetDb.endTransaction();
                            // Closes only once the outermost transaction has ended, so an
                            // enclosing transaction on the same connection keeps its database
                            // open.
                            if (!targetDb.inTransaction()){
                                targetDb.close();
                            }
                        } else if (!targetDb.inTransaction()) {
                            // transaction was not active: count the attempt and try again
                            retry++;
                            continue;
                        }
                    } catch (Throwable ignored) {}
                    this.close();
                }
            }
            retry++;
            success = true;
        }
    }

    /**
     * Inflates a stored object and sets its key field value from the stored key
     * when the object has no key value or its key field is named "id".
     *
     * @param tableName name of the table or object type
     * @param keyFieldValue key value stored with the object
     * @param serializedData serialized bytes array
     * @return CoreStorageObject returned object
     * @throws SerializationException error occured during serialization
     * @throws CoreStorageKeyReadException error occured during key read
     * @throws CoreStorageKeyWriteException error occured during key write
     */
    private CoreStorageObject inflateObjectWithKeyCompensation(String tableName,
                                                                 String keyFieldValue, byte[] serializedData)  throws SerializationException,
            CoreStorageKeyReadException, CoreStorageKeyWriteException {

        CoreStorageObject inflatedObject = null;

        try {
            inflatedObject = (CoreStorageObject) SerializationManager.getInstance().inflate(tableName, serializedData);
            // Called before the key field name and value are read below.
            inflatedObject.loadMetaData();
            // The stored key column overrides the object's own key when the object has none or its
            // key field is named "id", compared case-insensitively.
            if (inflatedObject.getKeyFieldValue() == null || inflatedObject.getKeyFieldName().equalsIgnoreCase("id")) {
                inflatedObject.setKeyFieldValue(keyFieldValue);
            }

        } catch (MalformedSerializerException | CoreStorageException e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }

        // Null when the serializer is malformed, and callers add or return that null as is.
        return inflatedObject;
    }

    /**
     * Runs create query
     * @param db SQLiteDatabase
     */
    protected void runCreateIfNotExistsQuery(SQLiteDatabase db) {
        // One try wraps the whole loop, so a failure on one table skips the tables after it.
        try {
            Iterator<String> iterator = tableNameToKeyMap.keySet().iterator();
            String tableName;
            while (iterator.hasNext()) {
                tableName = iterator.next();

                // Every table has the same shape: a VARCHAR(64) primary key named by the map,
                // time_stamp and serialized_object. IF NOT EXISTS leaves existing tables and rows
                // untouched.
                String query = "CREATE TABLE IF NOT EXISTS " + tableName + " (" + tableNameToKeyMap.get(tableName) +
                        " VARCHAR(64) PRIMARY KEY, time_stamp INTEGER, serialized_object BLOB);";
                db.execSQL(query);

            }

        } catch (Throwable e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

}
