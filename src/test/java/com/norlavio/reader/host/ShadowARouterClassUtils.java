/*
 * Robolectric uses this shadow in place of ARouter's ClassUtils, so the package scan answers from
 * the test class path. It visits every class path root that holds the package, whether a directory
 * or a jar. From each root it collects only the classes lying directly in that package, as fully
 * qualified names. The Context argument is not used.
 */
package com.norlavio.reader.host;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: on a phone ARouter finds its route tables by scanning the APK's dex files; here there is
 * no APK, so this answers the same look-up from the class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // list() gives null when the root is not a readable directory, and that counts as
                // no files.
                String[] files = new File(root.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    // Strips the six characters of ".class", so Foo.class in package a.b gives
                    // a.b.Foo; subdirectories have no such suffix and are skipped.
                    if (file.endsWith(".class")) names.add(packageName + "." + file.substring(0, file.length() - 6));
                }
            } else if ("jar".equals(root.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // For path a/b, a/b/C.class has no slash after index 4 and is kept, while
                    // a/b/c/D.class has one and is left out.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
