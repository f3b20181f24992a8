/*
 * Checks under Robolectric that the manifest's application entry and every generated resource id
 * match the packaged resources. One test reads the application info; the other walks each nested
 * class of R by reflection and loads every id it finds.
 */
package com.raldafen.associate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.raldafen.associate", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("associate", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String name = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so the reflective read needs no instance.
        int id = field.getInt(null);
        assertEquals(name, res.getResourceTypeName(id));
        // Entry names such as AppTheme.Dark appear in R as AppTheme_Dark, so dots become
        // underscores before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        // Loading each id by its type makes a dangling id throw; any type not listed must load as
        // a drawable.
        switch (name) {
          case "color": res.getColor(id, null); break;
          case "integer": res.getInteger(id); break;
          case "string": assertNotNull(res.getString(id)); break;
          // Closing the stream also proves it opened.
          case "raw": res.openRawResource(id).close(); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          default: assertNotNull(field.getName(), res.getDrawable(id, null));
        }
      }
    }
  }
}
