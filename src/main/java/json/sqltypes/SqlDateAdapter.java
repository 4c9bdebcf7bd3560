/*
 * Gson adapter that writes java.sql.Date values as text in the "MMM d, yyyy" pattern and parses
 * that same text back. FACTORY hands out a new adapter only when the requested raw type is exactly
 * java.sql.Date, so subclasses and other types fall through to Gson's other factories. JSON null
 * maps to null in both directions.
 */
package json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
        
    };
    
    /**
     * SimpleDateFormat is not thread-safe, so each use below locks on this adapter. It uses the
     * default locale, so month abbreviations parse only when they match that locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");
    
    @Override
    public Date read(JsonReader in) throws java.io.IOException {
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            synchronized (this) {
                java.util.Date date = format.parse(text);
                // Only the millisecond value is kept; the parsed day starts at midnight in the
                // default time zone.
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // Parse failures become a JsonSyntaxException carrying the input and the JSON path, so
            // callers see a single Gson error type.
            throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + in.getPath(), e);
        }
    }
    
    @Override
    public void write(JsonWriter out, Date value) throws java.io.IOException {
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
