/*
 * Keeps Intents keyed by class and up to three recent address predictions in memory until clear is
 * called. It also stores error log rows through greenDAO in an on-device database opened by the
 * constructor. Reading and writing those rows uses the current user identity.
 */
package com.evrinex.mobilize.config;

import android.content.Context;
import android.content.Intent;

import com.evrinex.mobilize.database.DaoMaster;
import com.evrinex.mobilize.database.DaoSession;
import com.evrinex.mobilize.database.ErrorLog;
import com.evrinex.mobilize.database.ErrorLogDao;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

/**
 * class to handle all the data
 * that will use instead of intent
 */
public class Repository {

    private Map<Class, Intent> dataIntents = new HashMap<>();

    private ArrayDeque<AutocompletePrediction> addressItems = new ArrayDeque<AutocompletePrediction>();

    private final ErrorLogDao errorLogDao;

    public Repository(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "station-db");
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        errorLogDao = session.getErrorLogDao();
    }

    /**
     * Create an intent that we'll get when we need
     */
    public Intent getDataIntent(Class handler) {
        // Creates one Intent per class key on the first request and returns that same Intent
        // afterwards. Extras put on it persist until removeDataIntent or clear.
        Intent intent = dataIntents.get(handler);

        if (intent == null) {
            intent = new Intent();
            dataIntents.put(handler, intent);
        }

        return intent;
    }

    public void clear() {
        dataIntents.clear();
        addressItems.clear();
    }


    public void removeDataIntent(Class handler) {
        dataIntents.remove(handler);
    }

    public void addAddressItem(AutocompletePrediction addressItem){
        // A duplicate (by equals) is ignored and keeps its position. A new item goes to the front:
        // for example, [C,B,A] plus D gives [D,C,B].
        if(!addressItems.contains(addressItem)){
            if(addressItems.size() > 2){ // keep at most three recent items, dropping the oldest
                addressItems.pollLast();
            }
            addressItems.push(addressItem);
        }
    }

    /**
     * Returns the live deque, newest first, so changes made by callers affect the stored items.
     */
    public ArrayDeque<AutocompletePrediction> getAddressItems() {
        return addressItems;
    }



    public ErrorLog getLog() {
        // Matches a row with no user or the current user. There is no ORDER BY, so which row comes
        // back is not fixed, and unique returns null when no row matches.
        String query = "WHERE " + ErrorLogDao.Properties.UserId.columnName + " is NULL or "+ErrorLogDao.Properties.UserId.columnName + " = ? LIMIT 1";
        Query<ErrorLog> queryObj = errorLogDao.queryRawCreate(query, MobilizeApplication.getInstance().getUserIdentity());
        return queryObj.unique();
    }

    public void removeLog(ErrorLog log) {
        if(null !=log){
            errorLogDao.delete(log);
        }
    }

    public void saveLog(String body) {
        // Passing a null key lets greenDAO assign the id on insert, and the row is stamped with
        // the current time in milliseconds.
        errorLogDao.save(new ErrorLog(null, Integer.valueOf(MobilizeApplication.getInstance().getUserIdentity()), body,System.currentTimeMillis()));
    }
}
