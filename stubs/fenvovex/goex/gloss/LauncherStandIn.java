/*
 * Stand-in for a launcher applying this theme: no launcher can be had here, so this class, run under
 * Robolectric as the Android host, does a launcher's part and no more. It gets the theme package's
 * resources from the package manager, looks each one up by name with getIdentifier, as a launcher
 * does, and prints what it applies. Start: mvn -B -q test -Dtest=LauncherStandIn
 */
package fenvovex.goex.gloss;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Runs under Robolectric and, for each drawable name it reaches (icon, dock, wallpaper, thumbnail
 * or appfilter entry), reports only whether getIdentifier resolves that name, without ever loading
 * the image. A missing array prints one not-found line and gives no entries. A missing bool or
 * color prints not found in place of its value.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStandIn {
    private static final String THEME = "fenvovex.goex.gloss";
    private Resources theme;

    @Test
    public void applyTheme() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        theme = packages.getResourcesForApplication(THEME);
        System.out.println("theme: " + packages.getApplicationLabel(packages.getApplicationInfo(THEME, 0)));
        for (String icon : array("icon_pack")) {
            System.out.println("icon " + found(icon));
        }
        int appfilter = theme.getIdentifier("appfilter", "xml", THEME);
        if (appfilter == 0) {
            System.out.println("appfilter: not found");
        } else {
            XmlResourceParser parser = theme.getXml(appfilter);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    System.out.println("appfilter " + parser.getAttributeValue(null, "component") + " -> "
                            + found(parser.getAttributeValue(null, "drawable")));
                }
            }
        }
        for (String dock : array("dock_pack")) {
            System.out.println("dock " + found(dock) + ", thumbnail " + found(dock + "_thumb"));
        }
        for (String wallpaper : array("wallpapers")) {
            System.out.println("wallpaper " + found(wallpaper) + ", thumbnail " + found(wallpaper + "_small"));
        }
        for (String name : new String[] {"config_iconpack", "enableIconPack", "enableDockPack", "dock_reflections",
                "config_apexskin"}) {
            int id = theme.getIdentifier(name, "bool", THEME);
            System.out.println("bool " + name + ": " + (id == 0 ? "not found" : theme.getBoolean(id)));
        }
        for (String name : new String[] {"config_highlights_color", "icon_shadow_color", "sense_previews_bg_color",
                "folder_shadow_color", "desktop_indicator_color"}) {
            int id = theme.getIdentifier(name, "color", THEME);
            System.out.println("color " + name + ": "
                    + (id == 0 ? "not found" : String.format("#%08x", theme.getColor(id, null))));
        }
    }

    private String[] array(String name) {
        int id = theme.getIdentifier(name, "array", THEME);
        if (id == 0) {
            System.out.println(name + ": not found");
            return new String[0];
        }
        return theme.getStringArray(id);
    }

    private String found(String drawable) {
        return theme.getIdentifier(drawable, "drawable", THEME) == 0 ? drawable + " not found" : drawable + " found";
    }
}
