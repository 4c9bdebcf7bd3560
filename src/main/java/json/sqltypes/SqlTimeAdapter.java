/*
 * Gson adapter that writes java.sql.Time values as text in the "hh:mm:ss a" pattern and parses
 * that text back. FACTORY returns a new adapter only when the requested raw type is exactly
 * java.sql.Time and returns null otherwise, so Gson moves on to its other factories. JSON null
 * reads and writes as null.
 */
package json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
        
    };
    
    /**
     * hh is the hour from 1 to 12 and a is the AM/PM marker, so 13:05:00 is written as 01:05:00
     * PM; the marker text depends on the default locale. Each use locks on this adapter because
     * the formatter is shared.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
    
    @Override
    public Time read(JsonReader in) throws java.io.IOException {
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            synchronized (this) {
                Date date = format.parse(text);
                // The text holds only a time of day, so the millisecond count is measured from the
                // formatter's default day in the default time zone.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + in.getPath(), e);
        }
    }
    
    @Override
    public void write(JsonWriter out, Time value) throws java.io.IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(value);
        }
        out.value(dateFormatAsString);
    }
    
}
