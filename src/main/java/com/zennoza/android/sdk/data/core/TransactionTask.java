package com.zennoza.android.sdk.data.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work that {@link FocusSqlHelper#runInTransaction} runs inside a transaction on {@link #targetDb}.
 */
public abstract class TransactionTask {

    protected SQLiteDatabase targetDb;

    public void setTargetDb(SQLiteDatabase targetDb) {
        this.targetDb = targetDb;
    }

    public abstract void run() throws Exception;
}
