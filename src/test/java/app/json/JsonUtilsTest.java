/*
 * Checks under Robolectric that JsonUtils writes an object's fields into a StringBuilder and reads
 * them back from a Reader with equal values. It covers the package list of ExportData and a Theme
 * field, which is written bare as its getId() value and read back as the same constant, or as
 * null.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrimex.appmanager.models.ExportData;
import com.dalrimex.appmanager.models.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.Arrays;

/**
 * JSON round trips of exported package lists and of identifiable values.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /**
     * A minimal object with one Theme field, so the written JSON is a single key and can be
     * compared as a whole string.
     */
    static class Holder {
        Theme theme;
    }

    @Test
    public void exportDataRoundTrip() {
        ExportData data = new ExportData();
        data.packages.addAll(Arrays.asList("com.example.notes", "com.example.music"));
        StringBuilder json = new StringBuilder();
        JsonUtils.toJson(data, json);
        // List equality checks order, so the reader must keep the two packages in the order they
        // were written.
        assertEquals(data.packages, JsonUtils.fromJson(new StringReader(json.toString()), ExportData.class).packages);
    }

    @Test
    public void identifiablesAreWrittenByIdAndNullsSurvive() {
        Holder holder = new Holder();
        holder.theme = Theme.Night;
        StringBuilder json = new StringBuilder();
        JsonUtils.toJson(holder, json);
        // The expected text has no spaces and no quotes around the id, so any change to the
        // writer's formatting fails here.
        assertEquals("{\"theme\":" + Theme.Night.getId() + "}", json.toString());
        assertEquals(Theme.Night, JsonUtils.fromJson(new StringReader(json.toString()), Holder.class).theme);
        // An explicit null in the input must give a null field rather than some default theme.
        assertNull(JsonUtils.fromJson(new StringReader("{\"theme\":null}"), Holder.class).theme);
    }

}
