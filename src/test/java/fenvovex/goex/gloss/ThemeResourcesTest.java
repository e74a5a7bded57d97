/*
 * Checks under Robolectric that the package's generated resource constants and its resource files
 * agree. One test reflects over every nested class of R and requires each constant to map back to
 * that type and entry name. Another inflates every layout and requires each id in R.id to appear
 * in at least one of them, with six ids also checked for their widget class. The third requires
 * every name in the pack arrays, and every drawable attribute of an item tag in the appfilter and
 * drawable XML, to resolve to a drawable in this package. All three read the same Resources held
 * in res.
 */
package fenvovex.goex.gloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    /**
     * Resources of the Robolectric test application; the tests and assertDrawable all look
     * resources up through it.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyFieldOfRResolvesToItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The nested class name, such as drawable, must equal the type name the framework
                // reports for the id.
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void layoutsInflateWithTheirViews() throws Exception {
        // Ids not in this map fall back to View.class, which every view passes, so only these six
        // are type-checked.
        Map<Integer, Class<?>> kinds = Map.of(R.id.icon_grid, GridView.class, R.id.gallery, Gallery.class,
                R.id.wallpaper, ImageView.class, R.id.set, Button.class,
                R.id.wallpaper_image, ImageView.class, R.id.analog_appwidget, AnalogClock.class);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        Set<String> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            View root = inflater.inflate(layout.getInt(null), null);
            for (Field id : R.id.class.getFields()) {
                View view = root.findViewById(id.getInt(null));
                if (view != null) {
                    found.add(id.getName());
                    // The view was found by this id, so view.getId() is the same value used as the
                    // key here.
                    assertTrue(id.getName(), kinds.getOrDefault(view.getId(), View.class).isInstance(view));
                }
            }
        }
        // The set counts each id once even if several layouts hold it, so this fails only when
        // some id appears in no layout at all.
        assertEquals(R.id.class.getFields().length, found.size());
    }

    @Test
    public void packsNameDrawablesThePackageHolds() throws Exception {
        int[] packs = {R.array.icon_pack, R.array.icon_pack2, R.array.dock_pack, R.array.dock_backgroundlist,
                R.array.wallpapers, R.array.wallpaperlist, R.array.extra_wallpapers};
        for (int pack : packs) {
            for (String name : res.getStringArray(pack)) {
                assertDrawable(name);
            }
        }
        for (String dock : res.getStringArray(R.array.dock_pack)) {
            // Each dock entry also needs a drawable named with a _thumb suffix, so an entry name
            // requires name_thumb as well.
            assertDrawable(dock + "_thumb");
        }
        for (String wallpaper : res.getStringArray(R.array.wallpapers)) {
            assertDrawable(wallpaper + "_small");
        }
        for (int xml : new int[] {R.xml.appfilter, R.xml.drawable}) {
            XmlResourceParser parser = res.getXml(xml);
            int items = 0;
            // Reads pull events up to END_DOCUMENT, and only item start tags are counted or
            // checked.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    assertDrawable(parser.getAttributeValue(null, "drawable"));
                    items++;
                }
            }
            // Requires at least one item, so an XML file with no item tags fails rather than
            // passing with nothing checked.
            assertNotEquals(0, items);
        }
    }

    private void assertDrawable(String name) {
        // getIdentifier gives 0 when no drawable of that name exists, and the name is used as the
        // failure message.
        assertNotEquals(name, 0, res.getIdentifier(name, "drawable", "fenvovex.goex.gloss"));
    }
}
