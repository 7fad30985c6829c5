/*
 * Wraps SharedPreferences access through the application context and stores arbitrary objects as
 * strings. saveObject Java-serializes an object, Base64-encodes the bytes and writes the text to
 * the default preferences under a key; getObject reverses those steps and delObject removes the
 * key. The named-preference helpers open private files by name, separate from the default file
 * that the object methods use.
 */
package com.jalrovex.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.jalrovex.common.BaseApp;
import com.jalrovex.common.utils.encrypt.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SPManager {

    /**
     * MODE_PRIVATE limits the file to this app, and the same name always returns the same
     * preferences.
     */
    public static SharedPreferences getPre(String name) {
        return BaseApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPreEditor(String name) {
        return getPre(name).edit();
    }

    public static SharedPreferences getDefaultPre() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance());
    }

    public static SharedPreferences.Editor getDefaultPreEditor() {
        return getDefaultPre().edit();
    }


    /**
     * obj and everything it references must be Serializable; otherwise writeObject throws
     * NotSerializableException, an IOException that is only printed, and nothing is saved. commit
     * writes synchronously, and its boolean result is ignored.
     */
    public static void saveObject(Object obj, String key) {
        //创建字节输出流

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            //创建对象输出流，并封装字节流

            ObjectOutputStream oos = new ObjectOutputStream(baos);

            //将对象写入字节流

            oos.writeObject(obj);
            String oAuth_Base64 = new String(Base64Utils.encodeBase64(baos.toByteArray()));

            getDefaultPreEditor().putString(key, oAuth_Base64).commit();

        } catch (IOException e) {

            e.printStackTrace();


        }

    }

    /**
     * Uses the default preferences, the same file that saveObject writes to.
     */
    public static void delObject(String key) {

        getDefaultPreEditor().remove(key).commit();
    }

    public static Object getObject(String key) {

        Object obj = null;
        // A missing key yields the empty default, so the method returns null. Null is also
        // returned when reading the stream or resolving the class fails, because each exception is
        // only printed. Callers must cast the result back to the saved type.
        String oAuth_Base64 = getDefaultPre().getString(key, "");
        if (!TextUtils.isEmpty(oAuth_Base64)) {

            //读取字节
            byte[] base64 = Base64Utils.decodeBase64(oAuth_Base64.getBytes());
            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            try {
                //再次封装
                ObjectInputStream bis = new ObjectInputStream(bais);
                try {
                    //读取对象
                    obj = bis.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

}
