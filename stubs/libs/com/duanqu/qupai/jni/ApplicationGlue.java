package com.duanqu.qupai.jni;

import android.app.Application;

/**
 * Stand-in for the Qupai video SDK's JNI glue, which no registry serves. The build makes its three
 * native libraries as empty files (pom.xml), so App loads them and this call does nothing.
 */
public class ApplicationGlue {

    public static void initialize(Application application) {
    }
}
