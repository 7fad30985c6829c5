/*
 * Keeps saved login accounts in one SQLite table and answers lookups on it. addUser inserts rows
 * from UserBean fields, and the query methods read them back by supplier id, user name and the
 * remember-password flag, where "1" means the password was kept.
 */
package com.oblania.ordergoods.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblania.ordergoods.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的登录账号（user.db）
 */
public class SqliteHelper extends SQLiteOpenHelper {
    /**
     * Passed in by callers as the version; raising it runs onUpgrade, which drops every saved
     * account.
     */
    public static final int DB_VERSION = 1;
    private static final String TABLE = "user";

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again from onUpgrade without failing; id increases with each
        // insert and orders queryAllUser.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ydhid TEXT, username TEXT, pass TEXT, issave TEXT, result TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is carried over: the table is removed and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 保存登录账号
     */
    public void addUser(UserBean userBean) {
        ContentValues values = new ContentValues();
        values.put("ydhid", userBean.getYdhid());
        values.put("username", userBean.getUserName());
        values.put("pass", userBean.getPass());
        values.put("issave", userBean.getIsSave());
        values.put("result", userBean.getResult());
        // Every call adds a new row; nothing checks for an existing user, so saving the same
        // account twice leaves two rows.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 删除供应商下保存的所有账号
     */
    public void deleteCustomerAll(String ydhid) {
        // Removes every row for that supplier id, whatever its user name or remember flag.
        getWritableDatabase().delete(TABLE, "ydhid=?", new String[]{ydhid});
    }

    /**
     * 所有保存的账号
     */
    public List<UserBean> queryAllUser() {
        List<UserBean> list = new ArrayList<>();
        // Ordering by id returns accounts in the order they were saved, duplicates included; an
        // empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            UserBean userBean = new UserBean();
            userBean.setYdhid(cursor.getString(cursor.getColumnIndex("ydhid")));
            userBean.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            userBean.setPass(cursor.getString(cursor.getColumnIndex("pass")));
            userBean.setIsSave(cursor.getString(cursor.getColumnIndex("issave")));
            userBean.setResult(cursor.getString(cursor.getColumnIndex("result")));
            list.add(userBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 账号是否记住了密码
     */
    public boolean queryAccount(String userName) {
        // A null name is matched as "", and rows from any supplier count, since ydhid is not part
        // of the condition.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "username=? and issave=?", new String[]{userName == null ? "" : userName, "1"}, null, null, null);
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    /**
     * 记住的密码，没有时为""
     */
    public String queryPass(String ydhid, String userName) {
        String pass = "";
        // Unlike queryAccount, null arguments are not replaced here, so callers pass non-null
        // supplier id and user name.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"pass"}, "ydhid=? and username=? and issave=?", new String[]{ydhid, userName, "1"}, null, null, null);
        // With no remembered match the method returns ""; with several matches it takes the first
        // row the cursor returns.
        if (cursor.moveToFirst()) {
            pass = cursor.getString(0);
        }
        cursor.close();
        return pass;
    }
}
