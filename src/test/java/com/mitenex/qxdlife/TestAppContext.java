package com.mitenex.qxdlife;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.core.WarehouseReset;
import com.alibaba.android.arouter.utils.Consts;
import com.juao.backend.BackendServer;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of the start (what a phone and its build would do), then the manifest's AppContext:
 * the backend stand-in on 127.0.0.1 with the app's base-URL setting pointing at it, and ARouter's
 * router-map cache filled from the class path (under Robolectric ARouter's dex scan finds nothing).
 */
public class TestAppContext extends AppContext {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    private static BackendServer server;

    /** Starts the backend stand-in once per JVM; later calls return the running one. */
    public static synchronized String backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("qxd.api.base", server.baseUrl());
        }
        return server.baseUrl();
    }

    /** The running backend stand-in (the phone side reads the SMS code it sends from here). */
    public static BackendServer server() {
        backend();
        return server;
    }

    @Override
    public void onCreate() {
        backend();
        try {
            seedRouterMapCache();
            WarehouseReset.clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private void seedRouterMapCache() throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> urls = getClass().getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    add(names, e.nextElement().getName());
                }
            } else {
                File[] files = new File(url.toURI()).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    add(names, ROUTES + "/" + f.getName());
                }
            }
        }
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }

    private static void add(Set<String> names, String entry) {
        if (entry.startsWith(ROUTES + "/") && entry.endsWith(".class") && !entry.contains("$$Group$$")) {
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
