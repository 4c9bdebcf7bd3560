/*
 * Registers three java.sql type adapter factories with Gson and checks that each type resolves to
 * its adapter. It then checks that a row of Date, Time and Timestamp survives JSON and back, that
 * JSON nulls stay null, and that unparsable text raises a syntax error quoting the input.
 */
package json.sqltypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import org.junit.Test;

public class SqlTypeAdaptersTest {

    /**
     * Plain fields let Gson's reflective adapter hand each field to the registered sql adapters.
     */
    static class Row {
        Date day;
        Time time;
        Timestamp at;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(SqlTypeFactories.dateFactory)
            .registerTypeAdapterFactory(SqlTypeFactories.timeFactory)
            .registerTypeAdapterFactory(SqlTypeFactories.timestampFactory)
            .create();

    @Test
    public void gsonReadsAndWritesSqlValuesThroughTheAdaptersAndKeepsNulls() {
        assertTrue(gson.getAdapter(Date.class) instanceof SqlDateAdapter);
        assertTrue(gson.getAdapter(Time.class) instanceof SqlTimeAdapter);
        assertTrue(gson.getAdapter(Timestamp.class) instanceof SqlTimestampAdapter);

        Row row = new Row();
        row.day = Date.valueOf("2024-01-15");
        row.time = Time.valueOf("13:45:30");
        row.at = Timestamp.valueOf("2024-01-15 13:45:30");
        // The round trip goes through the adapters' own text form; equality holds only if that
        // text parses back to the same value.
        Row back = gson.fromJson(gson.toJson(row), Row.class);
        assertEquals(row.day, back.day);
        assertEquals(row.time, back.time);
        assertEquals(row.at, back.at);

        Row nulls = gson.fromJson("{\"day\":null,\"time\":null,\"at\":null}", Row.class);
        assertNull(nulls.day);
        assertNull(nulls.time);
        assertNull(nulls.at);
        // Writing a null Time gives the JSON literal null.
        assertEquals("null", gson.toJson(null, Time.class));
    }

    @Test
    public void unparsableTextIsASyntaxError() {
        try {
            gson.fromJson("\"not a date\"", Date.class);
            fail();
        } catch (JsonSyntaxException expected) {
            // The error message must contain the offending text.
            assertTrue(expected.getMessage().contains("not a date"));
        }
    }
}
