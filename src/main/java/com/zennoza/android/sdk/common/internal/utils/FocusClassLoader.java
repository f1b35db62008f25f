package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

/**
 * Finds the classes of the running app that lie directly in the given packages: from the class path
 * (class folders and jars) where the SDK's class loader has one, else from the app's dex files.
 *
 * @param <T> the kind of class looked for
 */
public class FocusClassLoader<T> {

    @SuppressWarnings("unchecked")
    public <C> List<C> find(String[] packageNames, Context context) throws IOException {
        ClassLoader classLoader = FocusClassLoader.class.getClassLoader();
        Set<String> classNames = new TreeSet<>();
        for (String packageName : packageNames) {
            String path = packageName.replace('.', '/');
            Enumeration<URL> urls = classLoader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    try {
                        String[] files = new File(url.toURI()).list();
                        for (String file : files == null ? new String[0] : files) {
                            addClassName(classNames, packageName, file);
                        }
                    } catch (URISyntaxException e) {
                        throw new IOException(e);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                        if (entry.getName().startsWith(path + "/") && entry.getName().indexOf('/', path.length() + 1) < 0) {
                            addClassName(classNames, packageName, entry.getName().substring(path.length() + 1));
                        }
                    }
                }
            }
        }
        if (classNames.isEmpty()) {
            // On a device the classes are in the app's dex files, not on a class path.
            List<String> packages = Arrays.asList(packageNames);
            DexFile dexFile = new DexFile(context.getPackageCodePath());
            try {
                for (String className : Collections.list(dexFile.entries())) {
                    int lastDot = className.lastIndexOf('.');
                    if (lastDot > 0 && packages.contains(className.substring(0, lastDot))) {
                        classNames.add(className);
                    }
                }
            } finally {
                dexFile.close();
            }
        }
        List<C> classes = new ArrayList<>();
        for (String className : classNames) {
            try {
                classes.add((C) Class.forName(className, false, classLoader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: not one of ours
            }
        }
        return classes;
    }

    private static void addClassName(Set<String> classNames, String packageName, String fileName) {
        if (fileName.endsWith(".class")) {
            classNames.add(packageName + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
