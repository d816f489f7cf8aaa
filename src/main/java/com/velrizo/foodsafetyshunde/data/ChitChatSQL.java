/*
 * Keeps the logged-in user as a single row in a one-table SQLite database. Every method opens the
 * database itself and closes the helper in finally, so each call reopens it and no connection
 * stays open between calls. userInsert keeps one row by deleting before inserting; updateUser and
 * userDelete act on all rows.
 */
package com.velrizo.foodsafetyshunde.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库: 只存当前登录用户的一行. 构造时不打开数据库 (可作字段初始化), 用到时才打开.
 */
public class ChitChatSQL extends SQLiteOpenHelper {
    private static final String TABLE = "user";
    /**
     * 用户表的列
     */
    private static final String[] COLUMNS = {"userId", "userPhone", "password", "nickName", "headImgUrl", "sex", "subjectId", "subjectName"};

    public ChitChatSQL(Context context) {
        super(context, "chitchat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "CREATE TABLE user (userId TEXT, userPhone TEXT, … subjectName TEXT)": every
        // column is TEXT, in COLUMNS order.
        db.execSQL("CREATE TABLE " + TABLE + " (" + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 当前用户; 没有用户时为空map, 没有值的列为 ""
     */
    public Map<String, String> userInformation() {
        Map<String, String> map = new HashMap<>();
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            // Only the first row is read; column indexes match COLUMNS because the query asks for
            // exactly those columns.
            if (c.moveToFirst()) {
                for (int i = 0; i < COLUMNS.length; i++) {
                    map.put(COLUMNS[i], c.isNull(i) ? "" : c.getString(i));
                }
            }
        } finally {
            // Closes the helper even when the query throws.
            close();
        }
        return map;
    }

    /**
     * 登录后保存用户: 替换原有的一行
     *
     * @param loginData 登录接口返回的用户数据
     * @param password  登录密码 (验证码登录为 "")
     */
    public void userInsert(Map<String, String> loginData, String password) {
        ContentValues values = new ContentValues();
        for (String column : COLUMNS) {
            Object value = loginData.get(column);
            values.put(column, value == null ? "" : value.toString());
        }
        // The password parameter replaces any "password" value from loginData.
        values.put("password", password == null ? "" : password);
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Clearing the table first keeps it at one row.
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
        } finally {
            close();
        }
    }

    /**
     * 修改当前用户的一列
     */
    public void updateUser(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value == null ? "" : value);
        try {
            // No where clause: every row is updated, which is the single user row. column must be
            // one of COLUMNS or SQLite rejects the update.
            getWritableDatabase().update(TABLE, values, null, null);
        } finally {
            close();
        }
    }

    /**
     * 退出登录: 删除用户
     */
    public void userDelete() {
        try {
            getWritableDatabase().delete(TABLE, null, null);
        } finally {
            close();
        }
    }
}
