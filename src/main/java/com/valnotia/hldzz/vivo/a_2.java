package com.valnotia.hldzz.vivo;

// Class and native method names are bound by the native library.
public class a_2 {

    private static final String LIB_NAME = "hldzz";

    /**
     * The native methods below are only called after this returns true.
     */
    public static final boolean loadNative() {
        try {
            System.loadLibrary(LIB_NAME);
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return false;
    }

    public static native int a(String tag);

    public static native String d(String tag);

    public static native int b();

    public static void test() {
    }
}
