/*
 * Wraps android.util.Log so that each level writes only when the static ALLOW_LOG flag is true.
 * With the flag at its default of false every call does nothing: callers still build their tag and
 * message strings, but nothing is logged.
 */
package com.solbelix.boxconnector;

import android.util.Log;

public class ConnectorLogUtil {

        public static boolean ALLOW_LOG = false;

        public static void e(String tag,String msg) {
                if(ALLOW_LOG){
                        Log.e(tag, msg);
                }
        }

        public static void d(String tag,String msg) {
                if(ALLOW_LOG){
                        Log.d(tag, msg);
                }
        }

        public static void v(String tag,String msg) {
                if(ALLOW_LOG){
                        Log.v(tag, msg);
                }
        }

        public static void i(String tag,String msg) {
                if(ALLOW_LOG){
                        Log.i(tag, msg);
                }
        }

        public static void w(String tag, String msg) {
                if(ALLOW_LOG){
                        Log.w(tag, msg);
                }
        }

        public static void wtf(String tag, String msg) {
                if(ALLOW_LOG){
                        Log.wtf(tag, msg);
                }
        }
}
